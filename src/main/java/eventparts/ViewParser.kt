/*
 * Builds an ErrorView from a JSON object with the required keys "id" and "url" and the optional
 * keys "name" and "referrer". Read failures are rethrown as JsonParseException.
 */
package eventparts

import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import events.ErrorView

object ViewParser {

    @JvmStatic
    @Throws(JsonParseException::class)
    fun parse(jsonObject: JsonObject): ErrorView {
        try {
            // An absent optional key yields null through the safe call, while an absent required
            // key throws.
            return ErrorView(
                jsonObject.get("id").asString,
                jsonObject.get("url").asString,
                jsonObject.get("name")?.asString,
                jsonObject.get("referrer")?.asString,
            )
        } catch (e: IllegalStateException) {
            throw JsonParseException("Unable to parse json into type View", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type View", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type View", e)
        }
    }
}
