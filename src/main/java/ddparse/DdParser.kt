/*
 * Reads a JSON object into an ErrorDd. "format_version" is required, and the session's "plan" and
 * "browser_sdk_version" are optional. The three caught read failures come out as
 * JsonParseException.
 */
package ddparse

import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import events.ErrorDd

object DdParser {

    @JvmStatic
    @Throws(JsonParseException::class)
    fun parse(jsonObject: JsonObject): ErrorDd {
        try {
            // A missing "format_version" throws NullPointerException. A missing "session" or
            // "plan" passes null through the safe calls.
            return ErrorDd(
                jsonObject.get("format_version").asLong,
                jsonObject.get("session")?.asJsonObject?.get("plan")?.asLong,
                jsonObject.get("browser_sdk_version")?.asString,
            )
        } catch (e: IllegalStateException) {
            throw JsonParseException("Unable to parse json into type Dd", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type Dd", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type Dd", e)
        }
    }
}
