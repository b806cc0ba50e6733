package navigation

/** How a navigation pops up to its target. */
class PopUpToSpec {
    @JvmField var inclusive = false
    @JvmField var saveState = false
}
