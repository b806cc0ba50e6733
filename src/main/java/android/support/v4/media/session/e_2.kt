package android.support.v4.media.session

import app.adapters.CompositeAdapter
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
            return Freeze(jsonObject.get("duration").asLong)
        } catch (e: IllegalStateException) {
            throw JsonParseException("Unable to parse json into type Freeze", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type Freeze", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type Freeze", e)
        }
    }

    /** [element] serialized to UTF-8 bytes, or null (and the failure logged) when it can't be. */
    @JvmStatic
    fun <T> C(serializer: CompositeAdapter<T>, element: T, logger: InternalLogger): ByteArray? = try {
        serializer.serialize(element)?.toByteArray(Charsets.UTF_8)
    } catch (e: Exception) {
        InternalLog.log(
            logger,
            LogLevel.ERROR,
            listOf(LogTarget.USER, LogTarget.TELEMETRY),
            { "Error serializing ${element?.let { it::class.java.simpleName }} model" },
            e
        )
        null
    }

    /** The model serialized to UTF-8 bytes; null (logged) when it can't be. */
    @JvmStatic
    fun C(serializer: serialization.Serializer, model: Any?, logger: logging.InternalLogger): ByteArray? {
        return try {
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
