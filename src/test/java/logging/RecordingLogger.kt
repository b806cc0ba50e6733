/*
 * Implements InternalLogger by recording every call twice: a level and targets pair in logged,
 * which the tests compare, and a full Entry with the built message. onlyOnce and
 * additionalProperties are ignored.
 */
package logging

/** The tests' internal logger: keeps each call's level, targets, message and throwable. */
class RecordingLogger : InternalLogger {
    class Entry(val level: LogLevel, val targets: List<LogTarget>, val message: String, val throwable: Throwable?)

    val entries = mutableListOf<Entry>()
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
        /**
         * messageBuilder is invoked at once on every call, so even a call with onlyOnce set builds
         * its message.
         */
        entries.add(Entry(level, targets, messageBuilder(), throwable))
    }
}
