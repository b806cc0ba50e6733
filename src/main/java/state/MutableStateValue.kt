package state

/** A value that can be read and replaced. */
class MutableStateValue(@Volatile var value: Any?)
