package fonts

/** Hands typeface requests to its [loader]. */
class TypefaceAdapter(@JvmField val loader: Any?)
