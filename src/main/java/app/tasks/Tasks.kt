package app.tasks

import app.device2.Failure
import app.device2.Outcome
import app.device2.Success
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

object Tasks {
    /** Runs [block] here: its value as a success, what it throws as a failure. */
    @JvmStatic
    fun attempt(block: () -> Any?): Outcome = try {
        Success(block())
    } catch (e: Exception) {
        Failure(e)
    }

    /**
     * Runs [block] on a thread of its own and waits for it at most [timeoutMillis]: its value as a
     * success; what it throws, or the timeout, as a failure (a block that runs over is interrupted).
     */
    @JvmStatic
    fun runWithin(timeoutMillis: Long = 5000L, block: () -> Any?): Outcome {
        val executor = Executors.newSingleThreadExecutor()
        val future = executor.submit<Any?> { block() }
        return try {
            Success(future.get(timeoutMillis, TimeUnit.MILLISECONDS))
        } catch (e: Exception) {
            future.cancel(true)
            Failure(e)
        } finally {
            executor.shutdown()
        }
    }
}
