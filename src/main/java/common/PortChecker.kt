/*
 * Converts JSON objects and bundles into insertion-ordered maps, JSON arrays into string lists,
 * and string maps into JSON text.
 */
package common

import android.os.Bundle
import org.json.JSONArray
import org.json.JSONObject

/** JSON and bundle conversions for the app-events code. */
object PortChecker {
    @JvmStatic
    fun toMap(json: JSONObject): Map<String, Any> {
        val map = LinkedHashMap<String, Any>()
        for (key in json.keys()) {
            map[key] = json.get(key)
        }
        return map
    }

    @JvmStatic
    fun toMap(bundle: Bundle): Map<String, Any> {
        val map = LinkedHashMap<String, Any>()
        for (key in bundle.keySet()) {
            // Keys whose value is null are left out, because the map holds only non-null values.
            bundle.get(key)?.let { map[key] = it }
        }
        return map
    }

    /**
     * Indices run from 0 until length, so an empty array gives an empty list.
     */
    @JvmStatic
    fun toStringList(array: JSONArray): List<String> = (0 until array.length()).map { array.getString(it) }

    @JvmStatic
    fun toJsonString(map: Map<String, String>): String = JSONObject(map as Map<*, *>).toString()
}
