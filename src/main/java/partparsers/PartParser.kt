/*
 * Parses an event's synthetics and action parts from Gson objects. Each parser turns the
 * illegal-state, number-format and null-pointer errors of malformed input into a
 * JsonParseException that names the target type and keeps the original as its cause.
 */
package partparsers

import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import events.Action
import events.Synthetics

object PartParser {

    @JvmStatic
    @Throws(JsonParseException::class)
    fun parseSynthetics(jsonObject: JsonObject): Synthetics {
        try {
            // test_id and result_id are required, so a missing one fails with a null pointer that
            // is wrapped below; injected may be absent and then stays null.
            return Synthetics(
                jsonObject.get("test_id").asString,
                jsonObject.get("result_id").asString,
                jsonObject.get("injected")?.asBoolean,
            )
        } catch (e: IllegalStateException) {
            throw JsonParseException("Unable to parse json into type Synthetics", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type Synthetics", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type Synthetics", e)
        }
    }

    // The id is a single string or an array of strings.
    @JvmStatic
    @Throws(JsonParseException::class)
    fun parseAction(jsonObject: JsonObject): Action {
        try {
            val id = jsonObject.get("id")
            // For example, "id": "a" gives ["a"] and "id": ["a","b"] gives both; a missing id
            // throws NullPointerException, which is wrapped below.
            return Action(if (id.isJsonArray) id.asJsonArray.map { it.asString } else listOf(id.asString))
        } catch (e: IllegalStateException) {
            throw JsonParseException("Unable to parse json into type Action", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type Action", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type Action", e)
        }
    }
}
