package R4

import java.util.concurrent.CompletableFuture

/** A settable future; [j] completes it with an exception. */
class k_2 : CompletableFuture<Any?>() {
    fun j(throwable: Throwable): Boolean = completeExceptionally(throwable)
}
