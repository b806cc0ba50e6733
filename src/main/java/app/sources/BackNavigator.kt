package app.sources

/** Goes back one screen. */
interface BackNavigator {
    fun navigateBack()
}
