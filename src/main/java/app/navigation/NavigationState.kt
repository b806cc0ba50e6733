package app.navigation

import app.navigationentry.NavigationEntry

/** A navigator's back stack. */
class NavigationState {
    @JvmField val backStack = ArrayList<NavigationEntry>()

    /** Pops [entry] and the entries above it ([saveState]: keep their state). */
    fun pop(entry: NavigationEntry, saveState: Boolean) {
        val index = backStack.indexOf(entry)
        if (index >= 0) {
            while (backStack.size > index) backStack.removeAt(backStack.size - 1)
        }
    }
}
