package t0

/** The shortcut modifier of the platform: whether Ctrl is held in a key event ([j1.b_2]). */
class Z_2 : Function1<Any?, Any?> {
    override fun invoke(event: Any?): Any? = (event as j1.b_2).a.isCtrlPressed
}
