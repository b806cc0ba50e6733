package app.device2

/** Gives the current time in milliseconds. */
interface TimestampProvider {
    fun value(): Long
}
