package app.loading

/** A cache session; its owner's store holds the [CacheStore.source] of its load log. */
interface CacheSession {
    val owner: CacheOwner
}

interface CacheOwner {
    val store: CacheStore
}

interface CacheStore {
    val source: Any?
}
