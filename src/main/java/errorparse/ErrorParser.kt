package errorparse

import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import events.ErrorInfo

object ErrorParser {

    @JvmStatic
    @Throws(JsonParseException::class)
    fun parse(jsonObject: JsonObject): ErrorInfo {
        try {
            return ErrorInfo(
                jsonObject.get("message").asString,
                jsonObject.get("source").asString,
                jsonObject.get("stack")?.asString,
                jsonObject.get("type")?.asString,
                jsonObject.get("is_crash")?.asBoolean,
            )
        } catch (e: IllegalStateException) {
            throw JsonParseException("Unable to parse json into type Error", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type Error", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type Error", e)
        }
    }
}
