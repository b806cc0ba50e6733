/*
 * Parses a Freeze from the "duration" field of a JSON object, and serializes a model to UTF-8
 * bytes. r rethrows the three exception kinds it catches as JsonParseException. C logs any failure
 * and returns null.
 */
package android.support.v4.media.session

import app.events.InternalLog
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import events.Freeze
import logging.InternalLogger
import logging.LogLevel
import logging.LogTarget

object e_2 {

    @JvmStatic
    @Throws(JsonParseException::class)
    fun r(jsonObject: JsonObject): Freeze {
        try {
            // A missing field makes get return null, so asLong throws NullPointerException; a
            // non-numeric string throws NumberFormatException. Each exception is kept as the
            // cause.
            return Freeze(jsonObject.get("duration").asLong)
        } catch (e: IllegalStateException) {
            throw JsonParseException("Unable to parse json into type Freeze", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type Freeze", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type Freeze", e)
        }
    }

    /** The model serialized to UTF-8 bytes; null (logged) when it can't be. */
    @JvmStatic
    fun C(serializer: serialization.Serializer, model: Any?, logger: logging.InternalLogger): ByteArray? {
        return try {
            // If the serializer returns null, the result is null with no log entry. Any Throwable
            // is logged at error level to the user and telemetry targets.
            serializer.serialize(model)?.toByteArray(Charsets.UTF_8)
        } catch (e: Throwable) {
            logger.log(
                logging.LogLevel.ERROR, listOf(logging.LogTarget.USER, logging.LogTarget.TELEMETRY),
                { "Error serializing ${model?.javaClass?.simpleName} model" }, e, false, null
            )
            null
        }
    }
}
