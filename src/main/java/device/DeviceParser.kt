package device

import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import events.ErrorDevice

object DeviceParser {

    @JvmStatic
    @Throws(JsonParseException::class)
    fun parse(jsonObject: JsonObject): ErrorDevice {
        try {
            return ErrorDevice(
                jsonObject.get("type")?.asString,
                jsonObject.get("name")?.asString,
                jsonObject.get("model")?.asString,
                jsonObject.get("brand")?.asString,
                jsonObject.get("architecture")?.asString,
            )
        } catch (e: IllegalStateException) {
            throw JsonParseException("Unable to parse json into type Device", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type Device", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type Device", e)
        }
    }
}
