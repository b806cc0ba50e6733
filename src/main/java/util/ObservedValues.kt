package util

/** The values read while a scope was observed. */
class ObservedValues : HashSet<Any?>()
