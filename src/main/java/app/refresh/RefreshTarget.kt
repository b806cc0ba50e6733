package app.refresh

/** Reloads what it shows. */
interface RefreshTarget {
    fun refresh()
}
