package csp

import com.google.gson.JsonObject

object CspParser {
    /** A content security policy report's `{"disposition"}`. */
    @JvmStatic
    fun parse(json: JsonObject): Map<String, String?> = mapOf("disposition" to json.get("disposition")?.asString)
}
