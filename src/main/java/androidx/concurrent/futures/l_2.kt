package androidx.concurrent.futures

import java.util.concurrent.CompletableFuture

/** A future resolved from outside (AbstractResolvableFuture under its short name). */
open class l_2<V> : CompletableFuture<V>()
