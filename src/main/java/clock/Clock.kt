package clock

/** Time since boot. */
interface Clock {
    fun elapsedRealtime(): Long
}
