/*
 * Gives static helpers that hand log calls on to an InternalLogger, plus a session parser over the
 * short-named JSON element.
 */
package app.events

import com.google.gson.r_2
import eventparts.SessionParser
import events.Session
import logging.InternalLogger
import logging.LogLevel
import logging.LogTarget

object InternalLog {

    @JvmStatic
    fun log(
        logger: InternalLogger,
        level: LogLevel,
        targets: List<LogTarget>,
        messageBuilder: () -> String,
        throwable: Throwable? = null,
        onlyOnce: Boolean = false,
        additionalProperties: Map<String, Any?>? = null,
    ) {
        logger.log(level, targets, messageBuilder, throwable, onlyOnce, additionalProperties)
    }

    /**
     * The single-target form, which wraps target in a one-element list.
     */
    @JvmStatic
    fun log(
        logger: InternalLogger,
        level: LogLevel,
        target: LogTarget,
        messageBuilder: () -> String,
        throwable: Throwable? = null,
        onlyOnce: Boolean = false,
        additionalProperties: Map<String, Any?>? = null,
    ) {
        logger.log(level, listOf(target), messageBuilder, throwable, onlyOnce, additionalProperties)
    }

    /**
     * Like the list form, but onlyOnce is always false and no extra properties are sent.
     */
    @JvmStatic
    fun logToTargets(
        logger: InternalLogger,
        level: LogLevel,
        targets: List<LogTarget>,
        messageBuilder: () -> String,
        throwable: Throwable? = null,
    ) {
        logger.log(level, targets, messageBuilder, throwable, false, null)
    }

    /**
     * Unwraps the element as a JsonObject first; an element that is not an object throws
     * IllegalStateException.
     */
    @JvmStatic
    fun parseSession(jsonObject: r_2): Session = SessionParser.parse(jsonObject.element.asJsonObject)
}
