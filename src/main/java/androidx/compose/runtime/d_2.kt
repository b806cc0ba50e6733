package androidx.compose.runtime

import state.MutableStateValue

object d_2 {
    /** A mutable state holding [value]. */
    @JvmStatic
    fun j(value: Any?): MutableStateValue = MutableStateValue(value)

    /** A mutable state holding [value] under [policy]. */
    @JvmStatic
    fun i(value: Any?, policy: G0.X0_2): Q0.p_2 = Q0.p_2(value, policy)

    /** The never-equal mutation policy. */
    @JvmStatic
    fun k(): G0.X0_2 = runtime.RuntimeToken.NEVER_EQUAL

    /** A state remembered in [composer] that holds the latest [value]. */
    @JvmStatic
    fun m(value: Any?, composer: runtime.Composer): Q0.p_2 {
        val impl = composer as runtime.ComposerImpl
        var state = impl.rememberedValue()
        if (state === runtime.Slots.EMPTY) {
            state = i(value, runtime.RuntimeToken.STRUCTURAL)
            impl.updateRememberedValue(state)
        }
        return (state as Q0.p_2).also { it.value = value }
    }
}
