package androidx.compose.runtime

import state.MutableStateValue

object d_2 {
    /** A mutable state holding [value]. */
    @JvmStatic
    fun j(value: Any?): MutableStateValue = MutableStateValue(value)

    /** A mutable state holding [value] under [policy]. */
    @JvmStatic
    fun i(value: Any?, policy: G0.X0_2): Q0.p_2 = Q0.p_2(value, policy)
}
