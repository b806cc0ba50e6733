package caching

import util.LruMap

/** Resolved typefaces by request; [entries] is read and written under [lock]. */
class TypefaceCache(capacity: Int) {
    @JvmField val lock = Any()
    @JvmField val entries: Any = LruMap(capacity)
}
