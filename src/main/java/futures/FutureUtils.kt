/*
 * Blocks on a future until it finishes, calling get again after each interrupt, and restores the
 * thread's interrupt flag once a result or failure comes back.
 */
package futures

import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

object FutureUtils {
    /** The future's value, waiting uninterruptibly; its failure comes as [ExecutionException]. */
    @JvmStatic
    @Throws(ExecutionException::class)
    fun waitFor(future: Future<*>): Any? {
        var interrupted = false
        try {
            while (true) {
                try {
                    return future.get()
                } catch (e: InterruptedException) {
                    interrupted = true
                }
            }
        } finally {
            // This runs on return and on every exception, including a CancellationException from a
            // cancelled future.
            if (interrupted) {
                Thread.currentThread().interrupt()
            }
        }
    }
}
