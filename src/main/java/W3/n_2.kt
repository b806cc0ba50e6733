package W3

import android.os.Bundle

/** A back-stack entry: its destination [b] and its arguments ([a]). */
class n_2(@JvmField val b: F_2?, private val arguments: Bundle?) {
    fun a(): Bundle? = arguments
}
