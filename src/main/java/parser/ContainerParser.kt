package parser

import futures.FutureUtils
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

object ContainerParser {
    /** The value of a future that is done; one not done yet is an error. */
    @JvmStatic
    @Throws(ExecutionException::class)
    fun awaitResult(future: Future<*>): Any? {
        check(future.isDone) { "Future was expected to be done: $future" }
        return FutureUtils.waitFor(future)
    }
}
