package D0

import runtime.ComposerImpl

/** A restartable scaffold composable. */
@Suppress("UNCHECKED_CAST")
object J2_2 {
    /** Lays out [topBar], [bottomBar] and [content] over [insets]; the bars run before the content. */
    @JvmStatic
    fun b(
        position: Int, topBar: Function2<*, *, *>, layout: O0.o_2, bottomBar: Function2<*, *, *>,
        floating: Function2<*, *, *>, insets: l0.J0_2, content: Function2<*, *, *>, composer: G0.m_2, changed: Int
    ) {
        val impl = composer as ComposerImpl
        impl.startRestartGroup(KEY)
        for (slot in arrayOf(topBar, bottomBar, floating, content)) {
            (slot as Function2<Any?, Any?, Any?>).invoke(impl, 0)
        }
        impl.endRestartGroup()?.block = a0_2(position, topBar, layout, bottomBar, floating, insets, content, changed)
    }

    private const val KEY = 0x2d2a5d
}
