package app.cache

/** A cached value; [stale] marks it for refreshing. */
interface CachedEntry {
    var stale: Boolean
}
