package app.platform2

/**
 * How and when the app was last opened; the launch of MainActivity sets both.
 */
object AppLaunchTracker {
    enum class StartupType { COLD, WARM }

    @JvmStatic
    var startupType: StartupType = StartupType.COLD

    /** Epoch milliseconds of the launch. */
    @JvmStatic
    var openedAt: Long = 0L
}
