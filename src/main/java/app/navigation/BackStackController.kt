package app.navigation

/** Pops the top entry of a back stack. */
interface BackStackController {
    fun popBack()
}
