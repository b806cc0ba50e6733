/*
 * Reads a CafAuthenticationBridgeModel from a JSONObject, requiring both keys to be present and
 * not JSON null.
 */
package io.caf.sdk.documentdetectorbridge.model

import org.json.JSONObject

object CafAuthenticationBridgeModelJsonAdapter {

    @JvmStatic
    fun fromJson(jsonObject: JSONObject): CafAuthenticationBridgeModel {
        // Password is checked first, so when both keys are missing the error names password.
        val password = if (jsonObject.has("password") && !jsonObject.isNull("password")) {
            jsonObject.getString("password")
        } else {
            throw IllegalArgumentException("Required property 'password' missing.")
        }

        val username = if (jsonObject.has("username") && !jsonObject.isNull("username")) {
            jsonObject.getString("username")
        } else {
            throw IllegalArgumentException("Required property 'username' missing.")
        }

        return CafAuthenticationBridgeModel(
            username = username,
            password = password
        )
    }
}
