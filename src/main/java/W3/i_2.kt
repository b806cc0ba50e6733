/*
 * Builds a back-stack entry that keeps only the destination and its arguments.
 */
package W3

import android.os.Bundle

/** Back-stack entry factory. */
object i_2 {
    @JvmStatic
    fun a(context: Any?, destination: F_2, args: Bundle?, lifecycleState: Any?, viewModel: Any?): n_2 =
        n_2(destination, args)
}
