package app.tasks

/** A call whose answer is kept in [cache] (kind 10), with the identifiers' [source] if any. */
class CachedCall(@JvmField val kind: Int, @JvmField val cache: Any?, @JvmField val source: Any?)
