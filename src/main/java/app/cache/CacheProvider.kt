package app.cache

/** Gives the state of a cache. */
interface CacheProvider {
    fun cacheState(): CacheState
}

/** A cache's entry table, the [version] of settings it was filled under and its [node]. */
class CacheState(val node: CacheNode, var version: Int, val entries: EntryTable)

/** An open-addressing table: one metadata byte per slot, eight per word, and the slot values. */
class EntryTable(val values: Array<Any?>, val metadata: LongArray)

/** The node a cache belongs to. */
interface CacheNode {
    fun settings(): Any?
    fun isScheduled(): Boolean
    fun requestUpdate()
}
