package fonts

/** A family the platform knows by [name] ("serif", "monospace", ...). */
class GenericFamily(@JvmField val name: String) : FontFamily
