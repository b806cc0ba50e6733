package futures

import androidx.concurrent.futures.j_2
import java.util.concurrent.Future

/** A future chained to another: its [completer], the [runningFuture] it waits on; [cancel] cancels both. */
class ChainedTask(@JvmField var completer: j_2<Any?>?) {
    @JvmField
    var runningFuture: Future<*>? = null

    fun cancel(mayInterrupt: Boolean): Boolean {
        runningFuture?.cancel(mayInterrupt)
        return completer?.future?.cancel(mayInterrupt) ?: false
    }
}
