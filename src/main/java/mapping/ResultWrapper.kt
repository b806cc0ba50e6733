/*
 * Turns CleverTap display units into plain maps, lists and values for the Dart side.
 */
package mapping

import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnit
import org.json.JSONArray
import org.json.JSONObject

object ResultWrapper {
    /** The display units as the maps the Dart side gets (each unit's JSON). */
    @JvmStatic
    fun toPayload(units: List<*>): List<Map<String, Any?>> = units.map { unit ->
        val json: JSONObject = (unit as CleverTapDisplayUnit).jsonObject ?: JSONObject()
        // Each top-level key maps to its converted value; a unit with no JSON gives an empty map.
        json.keys().asSequence().associateWith { toValue(json.get(it)) }
    }

    /**
     * Objects and arrays are converted recursively, so {"a":[1,null]} becomes a map with a to the
     * list [1, null].
     */
    private fun toValue(value: Any?): Any? = when (value) {
        is JSONObject -> value.keys().asSequence().associateWith { toValue(value.get(it)) }
        is JSONArray -> (0 until value.length()).map { toValue(value.get(it)) }
        JSONObject.NULL -> null
        else -> value
    }
}
