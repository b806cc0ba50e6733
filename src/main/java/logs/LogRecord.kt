/*
 * Holds one log event and turns it into a Gson JsonObject. toJson writes the fixed fields first,
 * nests the logger and an optional error, then copies each additional property to the top level
 * through JsonMaps.
 */
package logs

import com.google.gson.JsonObject
import mapping.JsonMaps

/** A log event: status, service, message, its logger and error, and the additional properties. */
class LogRecord(
    @JvmField var status: String,
    @JvmField var service: String,
    @JvmField var message: String,
    @JvmField val logger: Logger,
    @JvmField val error: Error?,
    @JvmField val additionalProperties: MutableMap<String, Any?>,
) {
    /** The event's logger. */
    class Logger(@JvmField var name: String)

    /** The event's error. */
    class Error(@JvmField var kind: String?, @JvmField var message: String?, @JvmField var fingerprint: String?)

    fun toJson(): JsonObject {
        val json = JsonObject()
        json.addProperty("status", status)
        json.addProperty("service", service)
        json.addProperty("message", message)
        json.add("logger", JsonObject().apply { addProperty("name", logger.name) })
        /**
         * With error null, no "error" key is written at all, not a JSON null.
         */
        if (error != null) {
            json.add("error", JsonObject().apply {
                // A null kind, message or fingerprint is written as a JSON null, so all three keys
                // are present whenever error is.
                addProperty("kind", error.kind)
                addProperty("message", error.message)
                addProperty("fingerprint", error.fingerprint)
            })
        }
        /**
         * Additional properties go in last and at the top level, so a key such as "status" among
         * them replaces the value written above.
         */
        for ((key, value) in JsonMaps.toJsonObject(additionalProperties).entrySet()) {
            json.add(key, value)
        }
        return json
    }
}
