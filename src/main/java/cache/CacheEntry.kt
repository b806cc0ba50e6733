package cache

/** An entry of a disk cache, which holds valueCount values. */
class CacheEntry(val valueCount: Int)
