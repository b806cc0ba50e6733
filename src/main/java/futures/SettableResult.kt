/*
 * Backs a ResultFuture with a CompletableFuture, passes every Future method through to it, and
 * adds completion by value.
 */
package futures

import java.util.concurrent.CompletableFuture
import java.util.concurrent.Future

/** A result future completed by [set]. */
class SettableResult<V> private constructor(private val delegate: CompletableFuture<V>) :
    ResultFuture<V>, Future<V> by delegate {
    constructor() : this(CompletableFuture())

    /**
     * False when the future was already completed or cancelled; only the first value is kept.
     */
    fun set(value: V): Boolean = delegate.complete(value)
}
