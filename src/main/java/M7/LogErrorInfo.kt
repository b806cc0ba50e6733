package M7

// The error part of a log event.
data class LogErrorInfo(
    val kind: String? = null,
    val message: String? = null,
    val stack: String? = null,
    val sourceType: String? = null,
    val fingerprint: String? = null,
    val threads: List<LogThread>? = null,
)
