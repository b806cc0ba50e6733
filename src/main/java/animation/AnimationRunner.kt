package animation

/** Runs animations. */
object AnimationRunner {
    /** Animates [value] to [target] along [spec], suspending until it ends. */
    @JvmStatic
    suspend fun animateTo(
        value: AnimatedValue, target: Float, spec: e0.F0_2, sequential: Boolean, endListener: Any?, defaults: Int
    ): Any = value.animateTo(target, spec)
}
