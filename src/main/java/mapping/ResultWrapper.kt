package mapping

import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnit
import org.json.JSONObject

object ResultWrapper {
    /** The display units as the maps the Dart side gets (each unit's JSON). */
    @JvmStatic
    fun toPayload(units: List<*>): List<Map<String, Any?>> = units.map { unit ->
        val json: JSONObject = (unit as CleverTapDisplayUnit).jsonObject ?: JSONObject()
        json.keys().asSequence().associateWith { json.get(it) }
    }
}
