package analytics

/** Which of the SDK's debug logs a message belongs to. */
enum class LogBehavior { DEVELOPER_ERRORS, APP_EVENTS }
