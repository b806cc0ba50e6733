package androidx.concurrent.futures

import java.util.concurrent.CompletableFuture

/** CallbackToFutureAdapter's completer under its short name: [a] completes [future] with a value, [b] with a failure. */
class j_2<T>(@JvmField val future: CompletableFuture<T> = CompletableFuture()) {
    fun a(value: T): Boolean = future.complete(value)

    fun b(failure: Throwable): Boolean = future.completeExceptionally(failure)
}
