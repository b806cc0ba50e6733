package logging

/** The tests' internal logger: keeps the level and targets of each call. */
class RecordingLogger : InternalLogger {
    val logged = mutableListOf<Pair<LogLevel, List<LogTarget>>>()

    override fun log(
        level: LogLevel,
        targets: List<LogTarget>,
        messageBuilder: () -> String,
        throwable: Throwable?,
        onlyOnce: Boolean,
        additionalProperties: Map<String, Any?>?,
    ) {
        logged.add(level to targets)
    }
}
