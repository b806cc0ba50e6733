package androidx.compose.runtime

import state.MutableStateValue

object d_2 {
    /** A mutable state holding [value]. */
    @JvmStatic
    fun j(value: Any?): MutableStateValue = MutableStateValue(value)
}
