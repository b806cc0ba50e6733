package x0

import H1.w_2
import qa.k_2
import t0.U_2

/** A text field's selection: the handle it shows. */
class W_2 {
    @JvmField var a: U_2? = null

    /** Shows the [state] handle. */
    fun q(state: U_2) {
        a = state
    }

    companion object {
        /**
         * The selection of [value] once a handle is moved to [offset]: the start handle moves the
         * start, the other the end; then [adjustment] adjusts it.
         */
        @JvmStatic
        fun c(manager: W_2, value: w_2, offset: Long, isStartHandle: Boolean, isStartOfSelection: Boolean,
              adjustment: k_2, isTouch: Boolean): Long {
            val start = if (isStartHandle) offset.toInt() else (value.b ushr 32).toInt()
            val end = if (isStartHandle) value.b.toInt() else offset.toInt()
            return adjustment.a(value.a, (start.toLong() shl 32) or (end.toLong() and 0xffffffffL))
        }
    }
}
