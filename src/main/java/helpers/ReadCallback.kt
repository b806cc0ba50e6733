package helpers

/** Receives the value read from a data store: [callback] gets the value, or null when there is none. */
class ReadCallback(@JvmField val callback: (Any?) -> Any?)
