/*
 * Builds a Session from a JSON object. The "id" and "type" strings are required and "has_replay"
 * is optional. Gson read failures come out as JsonParseException.
 */
package eventparts

import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import events.Session

object SessionParser {

    @JvmStatic
    @Throws(JsonParseException::class)
    fun parse(jsonObject: JsonObject): Session {
        try {
            // A missing "id" or "type" throws NullPointerException, which is caught and wrapped
            // below.
            return Session(
                jsonObject.get("id").asString,
                jsonObject.get("type").asString,
                jsonObject.get("has_replay")?.asBoolean,
            )
        } catch (e: IllegalStateException) {
            throw JsonParseException("Unable to parse json into type Session", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type Session", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type Session", e)
        }
    }
}
