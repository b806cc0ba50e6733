package placement

/** The scope that placement blocks place in; [inBlock] while one runs. */
class PlaceScope {
    @JvmField var inBlock: Boolean = false
    /** Whether this scope places in the motion frame of reference. */
    @JvmField var underReference: Boolean = false
    /** What it placed in that frame. */
    @JvmField val placedUnderReference: MutableSet<PlaceableItem> = HashSet()

    companion object {
        /** Records whether [placeable] is placed in [scope]'s motion frame of reference. */
        @JvmStatic
        fun handleReferencePlacement(scope: PlaceScope, placeable: PlaceableItem) {
            if (scope.underReference) scope.placedUnderReference.add(placeable) else scope.placedUnderReference.remove(placeable)
        }
    }
}
