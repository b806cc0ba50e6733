/*
 * Adapts a CompletableFuture to NotifyingFuture, with the get, cancel and isDone calls of Future
 * forwarded to it.
 */
package settable

import async.NotifyingFuture
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executor
import java.util.concurrent.Future

/** A future completed by [complete] or [fail], running its listeners when done. */
class ListenableFutureImpl<V> private constructor(private val delegate: CompletableFuture<V>) :
    NotifyingFuture<V>, Future<V> by delegate {
    constructor() : this(CompletableFuture())

    /**
     * True only for the call that finishes the future; later complete or fail calls return false.
     */
    fun complete(value: V): Boolean = delegate.complete(value)

    fun fail(error: Throwable): Boolean = delegate.completeExceptionally(error)

    override fun addListener(listener: Runnable, executor: Executor) {
        // Runs for success, failure and cancellation alike; on a future that is already done it
        // hands the listener to the executor at once.
        delegate.whenComplete { _, _ -> executor.execute(listener) }
    }
}
