package g0

/** Whether a popup's content is shown. */
class g_2 {
    @JvmField var isVisible: Boolean = false
}
