package logging

// Where the SDK reports its own problems.
interface InternalLogger {
    fun log(
        level: LogLevel,
        targets: List<LogTarget>,
        messageBuilder: () -> String,
        throwable: Throwable?,
        onlyOnce: Boolean,
        additionalProperties: Map<String, Any?>?,
    )
}
