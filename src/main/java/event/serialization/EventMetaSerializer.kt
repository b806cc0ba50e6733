package event.serialization

import app.adapters.CompositeAdapter
import app.timing.EventMetaData
import org.json.JSONObject

/** Writes an event's metadata as JSON. */
class EventMetaSerializer : CompositeAdapter<EventMetaData> {
    override fun serialize(model: EventMetaData): String = JSONObject()
        .put("log_stream_type", model.logStreamType ?: JSONObject.NULL)
        .put("requires_log_storage", model.requiresLogStorage)
        .put("uses_high_rate_logging", model.usesHighRateLogging)
        .toString()
}
