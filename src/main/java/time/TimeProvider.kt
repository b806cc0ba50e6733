package time

/** The current wall-clock time. */
interface TimeProvider {
    fun nowMillis(): Long
}
