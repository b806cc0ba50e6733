package animation

import kotlin.math.ceil
import kotlin.math.sqrt

/** Animation specs. */
object AnimationSpecs {
    /**
     * A spring of [stiffness] (bit 0 of [defaults] set: the default damping ratio 1), as the frames
     * it takes to settle: about 4 / sqrt(stiffness) seconds at 16 ms a frame.
     */
    @JvmStatic
    fun spring(dampingRatio: Float, stiffness: Float, visibilityThreshold: Float, defaults: Int): e0.F0_2 {
        val ratio = if (defaults and 1 != 0) 1f else dampingRatio
        val seconds = 4.0 / (sqrt(stiffness.toDouble()) * ratio.coerceAtLeast(0.1f))
        return e0.F0_2(ceil(seconds / 0.016).toInt().coerceAtLeast(1))
    }
}
