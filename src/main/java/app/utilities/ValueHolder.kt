package app.utilities

/** Holds [value] for a later reader. */
class ValueHolder(@JvmField val value: Any?)
