package mapping

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

object JsonMaps {
    private val gson = Gson()

    /** The JSON object as a map of plain values (maps, lists, strings, numbers, booleans). */
    @JvmStatic
    fun toMap(json: JsonObject): Map<String, Any?> =
        gson.fromJson(json, object : TypeToken<Map<String, Any?>>() {}.type)

    @JvmStatic
    fun toJsonObject(map: Map<String, Any?>): JsonObject = gson.toJsonTree(map).asJsonObject
}
