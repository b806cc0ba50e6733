/*
 * Posts each task to the handler; a refused post, as when its looper quits, throws
 * RejectedExecutionException.
 */
package H4

import android.os.Handler
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException

/** Runs tasks on a handler's thread. */
class c_2(private val handler: Handler) : Executor {
    override fun execute(command: Runnable) {
        if (!handler.post(command)) throw RejectedExecutionException("$handler is shutting down")
    }
}
