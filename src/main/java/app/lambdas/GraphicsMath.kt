package app.lambdas

import graphics.LayerScope

/** The indicator's scale for the animated fraction (0..1), the same on both axes. */
object GraphicsMath {
    @JvmStatic
    fun scaleX(scope: LayerScope, fraction: Float): Float = fraction.coerceIn(0f, 1f)

    @JvmStatic
    fun scaleY(scope: LayerScope, fraction: Float): Float = fraction.coerceIn(0f, 1f)
}
