package android.support.v4.media.session

import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import events.Freeze

object e_2 {

    @JvmStatic
    @Throws(JsonParseException::class)
    fun r(jsonObject: JsonObject): Freeze {
        try {
            return Freeze(jsonObject.get("duration").asLong)
        } catch (e: IllegalStateException) {
            throw JsonParseException("Unable to parse json into type Freeze", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type Freeze", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type Freeze", e)
        }
    }
}
