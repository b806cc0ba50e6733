package app.material

/** Dismisses what is shown. */
interface DismissAction {
    fun invoke()
}
