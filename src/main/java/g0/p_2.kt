package g0

import runtime.ComposerImpl

/** Popup composables. */
object p_2 {
    /** A popup for [state], composed as a group of its own. */
    @JvmStatic
    fun d(state: g_2?, onDismissRequest: Function0<Any?>?, modifier: S0.r_2?, properties: b_2?, colors: D0.W1_2?, composer: G0.m_2, changed: Int) {
        val impl = composer as ComposerImpl
        impl.startRestartGroup(0)
        impl.endRestartGroup()
    }
}
