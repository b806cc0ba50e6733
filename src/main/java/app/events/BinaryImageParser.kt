/*
 * Turns one JSON object describing a binary image into a map with the same six keys.
 */
package app.events

import com.google.gson.JsonObject

/**
 * uuid, name and is_system must be present and non-null, or the accessor throws; the three address
 * and arch fields may be absent and then map to null.
 */
object BinaryImageParser {
    /** A loaded binary image `{"uuid", "name", "is_system", "load_address", "max_address", "arch"}`. */
    @JvmStatic
    fun parse(json: JsonObject): Map<String, Any?> = mapOf(
        "uuid" to json.get("uuid").asString,
        "name" to json.get("name").asString,
        "is_system" to json.get("is_system").asBoolean,
        "load_address" to json.get("load_address")?.asString,
        "max_address" to json.get("max_address")?.asString,
        "arch" to json.get("arch")?.asString,
    )
}
