package shape

// A shape whose tint follows its own elevation plus that of its parents.
open class ElevatedShapeDrawable {
    @JvmField
    val drawableState = ShapeDrawableState()

    // How many times the parent elevation changed; a redraw follows each change.
    var invalidations = 0
        private set

    open fun onParentElevationChanged() {
        invalidations++
    }
}
