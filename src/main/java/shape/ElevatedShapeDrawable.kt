package shape

// A shape whose tint follows its own elevation plus that of its parents.
abstract class ElevatedShapeDrawable {
    @JvmField
    val drawableState = ShapeDrawableState()

    // Redraws with the new parent elevation.
    abstract fun onParentElevationChanged()
}
