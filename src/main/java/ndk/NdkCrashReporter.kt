package ndk

import logging.InternalLogger

/** Holds the last NDK crash and what was known at its time, until both targets handled it. */
class NdkCrashReporter(
    @JvmField val internalLogger: InternalLogger,
    @JvmField val sourceType: String,
) {
    /** A crash read back from the native side. */
    class CrashLog(
        @JvmField val signalName: String,
        @JvmField val timestamp: Long,
        @JvmField val timeSinceAppStartMs: Long?,
        @JvmField val stacktrace: String,
    )

    @JvmField
    var lastCrash: CrashLog? = null

    @JvmField
    var lastViewEvent: Map<String, Any?>? = null

    @JvmField
    var lastUserInfo: Any? = null

    @JvmField
    var lastNetworkInfo: Any? = null

    @JvmField
    var rumHandled: Boolean = false

    @JvmField
    var logsHandled: Boolean = false
}
