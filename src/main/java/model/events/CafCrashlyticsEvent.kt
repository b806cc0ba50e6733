/*
 * Holds one analytics event for a person and turns it into a JSON string. The generated serializer
 * encodes the whole object first. Then three keys in the resulting map are replaced with
 * hand-built values, and the map goes through CoreUtils.toJsonObjectExcludingType before it is
 * encoded again.
 */
package model.events

import enums.AnalyticsEventData
import enums.EventCategory
import app.properties.CafPropertiesBase
import app.serialization.SerializerModules
import app.support.util.CoreUtils
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject

@Serializable
data class CafCrashlyticsEvent(
  @SerialName("userId")
  val personId: String,
  val event: AnalyticsEventData,
  val eventType: EventCategory,
  val properties: CafPropertiesBase
) {
  // Encodes the event with the properties as their own JSON object, the event as its value
  // and the event type in lower case.
  fun toJsonString(): String {
    // The properties are encoded by their own toJsonObject rather than by the generated
    // serializer's form for the field.
    val props = properties.toJsonObject()

      // Writing into the mutable map overwrites the plugin's output for these keys. personId keeps
      // its "userId" name from @SerialName.
      val result = SerializerModules.json.encodeToJsonElement(this)
        .jsonObject
        .toMutableMap()
        .apply {
          this["properties"] = props
          this["event"] = JsonPrimitive(event.value())
          // An eventType whose enum name is ABC is written as "abc".
          this["eventType"] = JsonPrimitive(eventType.name.lowercase())
        }

    return SerializerModules.json.encodeToString(
      JsonObject.serializer(),
    CoreUtils.toJsonObjectExcludingType(result)
    )
  }

}
