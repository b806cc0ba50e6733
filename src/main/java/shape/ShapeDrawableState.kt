package shape

class ShapeDrawableState {
    @JvmField
    var overlay: ElevationOverlay? = null

    // The summed elevation of the views above the one this drawable paints.
    @JvmField
    var parentElevation: Float = 0f
}
