package state

/** Holds a [value]. */
class ValueHolder(@JvmField val value: Any?)
