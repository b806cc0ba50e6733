package D0

import runtime.ComposerImpl

/** Restartable composables that lay their content out on a surface. */
@Suppress("UNCHECKED_CAST")
object D2_2 {
    /** A surface over [modifier] with [shape], [colors], [elevation], [border] that runs [content]. */
    @JvmStatic
    fun c(
        modifier: S0.r_2, shape: Z0.Q_2, colors: W_2, elevation: Z_2, border: f0.x_2,
        content: Function3<*, *, *, *>, composer: G0.m_2, changed: Int, defaults: Int
    ) {
        val impl = composer as ComposerImpl
        impl.startRestartGroup(KEY_SURFACE)
        (content as Function3<Any?, Any?, Any?, Any?>).invoke(null, impl, (changed shr 12) and 0x70)
        impl.endRestartGroup()?.block = a0_2(modifier, shape, colors, elevation, border, content, changed, defaults)
    }

    /** A clickable surface: [onClick] runs on a click while [enabled]; otherwise as [c]. */
    @JvmStatic
    fun d(
        onClick: Function0<*>, modifier: S0.r_2, enabled: Boolean, shape: Z0.Q_2, colors: W_2, elevation: Z_2,
        border: f0.x_2, padding: j0.j_2, content: Function3<*, *, *, *>, composer: G0.m_2, changed: Int, defaults: Int
    ) {
        val impl = composer as ComposerImpl
        impl.startRestartGroup(KEY_CLICKABLE)
        (content as Function3<Any?, Any?, Any?, Any?>).invoke(null, impl, (changed shr 21) and 0x70)
        impl.endRestartGroup()?.block =
            b0_2(onClick, modifier, enabled, shape, colors, elevation, border, padding, content, changed, defaults)
    }

    private const val KEY_SURFACE = 0x2d2a5b
    private const val KEY_CLICKABLE = 0x2d2a5c
}
