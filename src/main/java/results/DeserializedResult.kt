package results

/** A data-store entry read back: its version and its value. */
class DeserializedResult(val version: Int, val data: Any?)
