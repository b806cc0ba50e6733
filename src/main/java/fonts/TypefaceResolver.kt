package fonts

/** Resolves typeface requests through [adapter]. */
class TypefaceResolver(@JvmField val adapter: TypefaceAdapter)
