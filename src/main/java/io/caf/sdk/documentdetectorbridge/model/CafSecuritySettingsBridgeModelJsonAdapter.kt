/*
 * Builds a CafSecuritySettingsBridgeModel from a JSONObject by reading the boolean keys useAdb,
 * useDebug and useDevelopmentMode, and turns each missing or JSON-null key into a null property.
 */
package io.caf.sdk.documentdetectorbridge.model

import kotlin.jvm.JvmStatic
import org.json.JSONObject

object CafSecuritySettingsBridgeModelJsonAdapter {
    @JvmStatic
    fun fromJson(
        jsonObject: JSONObject
    ): CafSecuritySettingsBridgeModel {
        // The has and isNull guard stops getBoolean from throwing when a key is absent, but a
        // present value that getBoolean can't read as a boolean still throws JSONException and
        // ends the whole parse.
        val useAdb: Boolean? = if (jsonObject.has("useAdb") && !jsonObject.isNull("useAdb")) {
            jsonObject.getBoolean("useAdb")
        } else {
            null
        }
        val useDebug: Boolean? = if (jsonObject.has("useDebug") && !jsonObject.isNull("useDebug")) {
            jsonObject.getBoolean("useDebug")
        } else {
            null
        }
        val useDevelopmentMode: Boolean? = if (jsonObject.has("useDevelopmentMode") && !jsonObject.isNull("useDevelopmentMode")) {
            jsonObject.getBoolean("useDevelopmentMode")
        } else {
            null
        }
    
        return CafSecuritySettingsBridgeModel(
            useDevelopmentMode = useDevelopmentMode,
            useAdb = useAdb,
            useDebug = useDebug
        )
    }
}
