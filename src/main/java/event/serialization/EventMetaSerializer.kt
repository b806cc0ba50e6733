/*
 * Turns EventMetaData into a JSON string holding its log stream type, its storage requirement and
 * its high-rate logging flag.
 */
package event.serialization

import app.adapters.CompositeAdapter
import app.timing.EventMetaData
import org.json.JSONObject

/** Writes an event's metadata ([EventMetaData]) as JSON. */
class EventMetaSerializer : CompositeAdapter {
    override fun serialize(value: Any?): String {
        val model = value as EventMetaData
        // A null stream type is written as JSON null, so the key is still present.
        return JSONObject()
            .put("log_stream_type", model.logStreamType ?: JSONObject.NULL)
            .put("requires_log_storage", model.requiresLogStorage)
            .put("uses_high_rate_logging", model.usesHighRateLogging)
            .toString()
    }
}
