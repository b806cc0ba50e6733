package fonts

/** A resolved typeface; only a [cacheable] one is kept in the cache. */
class TypefaceResult(@JvmField val typeface: Any?, @JvmField val cacheable: Boolean = true)
