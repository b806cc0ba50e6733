package runtime

/** Told of each state read while a scope is observed. */
interface ReadTracker {
    fun recordRead(value: Any?)
}
