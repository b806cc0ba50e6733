package app.io

/** Notes that an I/O error was seen. */
class IoErrorTracker {
    @JvmField
    var ioErrorSeen: Boolean = false
}
