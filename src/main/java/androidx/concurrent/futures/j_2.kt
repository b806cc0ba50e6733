package androidx.concurrent.futures

import java.util.concurrent.CompletableFuture

/**
 * CallbackToFutureAdapter's completer under its short name: [a] completes [future] with a value,
 * [b] with a failure. The fields: [a] the tag, [b] the adapter's future (its [m_2.c] the future it
 * hands on to), [c] the cancellation future, [d] whether a result was tried.
 */
class j_2<T>(@JvmField val future: CompletableFuture<T> = CompletableFuture()) {
    @JvmField var a: Any? = null
    @JvmField var b: m_2<T>? = null
    @JvmField var c: Any? = null
    @JvmField var d: Boolean = false

    fun a(value: T): Boolean = future.complete(value)

    fun b(failure: Throwable): Boolean = future.completeExceptionally(failure)
}
