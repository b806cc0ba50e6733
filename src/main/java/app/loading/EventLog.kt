package app.loading

/** The load entries of a cache, oldest first. */
interface EventLog {
    fun entries(): List<Any?>
}
