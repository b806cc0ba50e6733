/*
 * Rebuilds a LogRecord from its JSON: the reserved keys feed the record's own fields, and every
 * other top-level key becomes an additional property.
 */
package parsing

import com.google.gson.JsonObject
import logs.LogRecord
import mapping.JsonMaps

object LogRecordParser {
    /**
     * These keys are left out of the additional properties because they map to the record's own
     * fields.
     */
    private val reserved = setOf("status", "service", "message", "logger", "error")

    /** Reads a log event back; keys other than its own fields are its additional properties. */
    @JvmStatic
    fun fromJson(json: JsonObject): LogRecord {
        // A missing error key gives a null error; kind, message and fingerprint may each be
        // absent.
        val error = json.get("error")?.asJsonObject?.let {
            LogRecord.Error(it.get("kind")?.asString, it.get("message")?.asString, it.get("fingerprint")?.asString)
        }
        val additional = LinkedHashMap<String, Any?>()
        for ((key, value) in JsonMaps.toMap(json)) {
            if (key !in reserved) {
                additional[key] = value
            }
        }
        // status, service, message and logger.name must be present; a missing one throws here,
        // unwrapped.
        return LogRecord(
            json.get("status").asString,
            json.get("service").asString,
            json.get("message").asString,
            LogRecord.Logger(json.getAsJsonObject("logger").get("name").asString),
            error,
            additional,
        )
    }
}
