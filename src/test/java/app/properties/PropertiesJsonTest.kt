/*
 * Checks the JSON form of the Caf properties. toJsonObject adds the session fields from
 * SessionParser's shared state, a timestamp ending in Z, and the result and request params, with
 * no type field. The error properties serializer needs both a code and a message. An
 * AnalyticsEventPayload encoded with the app's shared Json writes its person id under userId.
 */
package app.properties

import enums.AnalyticsEventData
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import model.events.AnalyticsEventPayload
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import session.SessionParser

class PropertiesJsonTest {

    @Test
    fun propertiesJsonCarriesSessionMetadataAndNoType() {
        // SessionParser's fields are shared global state, so these values stay set for any later
        // test in the same process.
        SessionParser.platform = "flutter_android"
        SessionParser.clientId = "client"
        SessionParser.personId = "person"
        SessionParser.sessionId = "session"
        val json = CafSDKResultProperties("ok", mapOf("a" to "1")).toJsonObject()

        assertEquals(JsonPrimitive("flutter_android"), json["platform"])
        assertEquals(JsonPrimitive("client"), json["clientId"])
        assertEquals(JsonPrimitive("person"), json["personId"])
        assertEquals(JsonPrimitive("session"), json["sessionId"])
        // Only the UTC suffix is checked, since the time itself varies.
        assertTrue(json.getValue("timestamp").jsonPrimitive.content.endsWith("Z"))
        assertEquals(JsonPrimitive("ok"), json["result"])
        // requestParams is a nested object built from the map.
        assertEquals(JsonPrimitive("1"), json.getValue("requestParams").jsonObject["a"])
        assertFalse("type" in json)
    }

    @Test(expected = MissingFieldException::class)
    fun errorPropertiesNeedCodeAndMessage() {
        // Only errorCode is given, so decoding throws MissingFieldException for the absent
        // message.
        Json.decodeFromString(CafErrorPropertiesSerializer, """{"errorCode":"1001"}""")
    }

    @Test
    fun trackEventWritesPersonIdAsUserId() {
        // The first argument is the person id; the eventType comes from the enum.
        val payload = AnalyticsEventPayload("p1", AnalyticsEventData.IDENTIFY,
            AnalyticsEventData.IDENTIFY.eventType, CafGenericProperties())
        val json = app.serialization.SerializerModules.json.encodeToJsonElement(AnalyticsEventPayload.serializer(), payload).jsonObject

        assertEquals(JsonPrimitive("p1"), json["userId"])
        assertEquals(JsonPrimitive("IDENTIFY"), json["eventType"])
        // eventName is lower-case, while the JSON eventType is upper-case.
        assertEquals("identify", AnalyticsEventData.IDENTIFY.eventName())
    }
}
