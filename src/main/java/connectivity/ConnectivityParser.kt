package connectivity

import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import app.support.SupportHelpers
import events.ErrorConnectivity

object ConnectivityParser {

    @JvmStatic
    @Throws(JsonParseException::class)
    fun parse(jsonObject: JsonObject): ErrorConnectivity {
        try {
            return ErrorConnectivity(
                jsonObject.get("status").asString,
                jsonObject.get("interfaces")?.asJsonArray?.map { it.asString },
                jsonObject.get("effective_type")?.asString,
                jsonObject.get("cellular")?.let { SupportHelpers.parseCellular(it.asJsonObject) },
            )
        } catch (e: IllegalStateException) {
            throw JsonParseException("Unable to parse json into type Connectivity", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type Connectivity", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type Connectivity", e)
        }
    }
}
