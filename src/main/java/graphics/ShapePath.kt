package graphics

/** A path to draw. */
typealias ShapePath = android.graphics.Path
