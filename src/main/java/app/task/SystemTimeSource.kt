package app.task

/** The device's own clock. */
class SystemTimeSource private constructor() : TimeSource {
    companion object {
        @JvmField
        val DEFAULT = SystemTimeSource()
    }
}
