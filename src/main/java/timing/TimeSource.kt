package timing

/** The current wall-clock time. */
interface TimeSource {
    fun wallClockMillis(): Long
}
