/*
 * Writes each SDK message to the Android system log under the tag "SDK", at the priority matching
 * its level, adding the throwable's stack trace on a new line when one is given.
 */
package logging

import android.util.Log

/** The logger used where no SDK instance is at hand: its messages go to the system log. */
object DefaultLogger {
    @JvmField
    val logger: InternalLogger = object : InternalLogger {
        override fun log(
            level: LogLevel,
            targets: List<LogTarget>,
            messageBuilder: () -> String,
            throwable: Throwable?,
            onlyOnce: Boolean,
            additionalProperties: Map<String, Any?>?,
        ) {
            // The when covers all five LogLevel values, so it needs no else; a new level fails to
            // compile until mapped here.
            val priority = when (level) {
                LogLevel.VERBOSE -> Log.VERBOSE
                LogLevel.DEBUG -> Log.DEBUG
                LogLevel.INFO -> Log.INFO
                LogLevel.WARN -> Log.WARN
                LogLevel.ERROR -> Log.ERROR
            }
            val message = messageBuilder()
            // For example, message "x" with an exception gives "x", a newline, then the stack
            // trace.
            Log.println(priority, "SDK", if (throwable == null) message else message + "\n" + Log.getStackTraceString(throwable))
        }
    }
}
