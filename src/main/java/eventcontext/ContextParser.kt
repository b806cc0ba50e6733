/*
 * Copies each entry of a JSON object into an insertion-ordered map, with the values left as Gson
 * elements. The three caught failures are rethrown as JsonParseException.
 */
package eventcontext

import com.google.gson.JsonObject
import com.google.gson.JsonParseException

object ContextParser {

    @JvmStatic
    @Throws(JsonParseException::class)
    fun parse(jsonObject: JsonObject): Map<String, Any?> {
        try {
            // Every entry is kept, its value as the JSON element.
            val properties = LinkedHashMap<String, Any?>()
            // Gson keeps the object's member order, and the LinkedHashMap preserves it.
            for ((key, value) in jsonObject.entrySet()) {
                properties[key] = value
            }
            // An empty object gives an empty map.
            return properties
        } catch (e: IllegalStateException) {
            throw JsonParseException("Unable to parse json into type Context", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type Context", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type Context", e)
        }
    }
}
