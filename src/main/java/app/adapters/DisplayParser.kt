/*
 * Builds a Display from a Gson object's viewport width and height, turning the read failures Gson
 * throws into JsonParseException with the cause kept.
 */
package app.adapters

import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import events.Display

object DisplayParser {

    @JvmStatic
    @Throws(JsonParseException::class)
    fun parse(jsonObject: JsonObject): Display {
        try {
            // A missing viewport, width or height gives null rather than an error: {} gives
            // Display(null, null).
            val viewport = jsonObject.get("viewport")?.asJsonObject
            return Display(viewport?.get("width")?.asLong, viewport?.get("height")?.asLong)
        } catch (e: IllegalStateException) {
            throw JsonParseException("Unable to parse json into type Display", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type Display", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type Display", e)
        }
    }
}
