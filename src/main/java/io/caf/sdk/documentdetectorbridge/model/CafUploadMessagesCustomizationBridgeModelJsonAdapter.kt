/*
 * Builds a CafUploadMessagesCustomizationBridgeModel from a JSONObject by reading the keys
 * almostDone, processingData, sending and verifyingIntegrity as strings. A missing or JSON-null
 * key yields a null property, so a partial object such as one holding only sending gives a model
 * whose other three fields are null.
 */
package io.caf.sdk.documentdetectorbridge.model

import kotlin.jvm.JvmStatic
import org.json.JSONObject

object CafUploadMessagesCustomizationBridgeModelJsonAdapter {
    @JvmStatic
    fun fromJson(
        jsonObject: JSONObject
    ): CafUploadMessagesCustomizationBridgeModel {
        // getString is reached only once the key exists and isn't null, so an absent key never
        // throws here.
        val almostDone: String? = if (jsonObject.has("almostDone") && !jsonObject.isNull("almostDone")) {
            jsonObject.getString("almostDone")
        } else {
            null
        }
        val processingData: String? = if (jsonObject.has("processingData") && !jsonObject.isNull("processingData")) {
            jsonObject.getString("processingData")
        } else {
            null
        }
        val sending: String? = if (jsonObject.has("sending") && !jsonObject.isNull("sending")) {
            jsonObject.getString("sending")
        } else {
            null
        }
        val verifyingIntegrity: String? = if (jsonObject.has("verifyingIntegrity") && !jsonObject.isNull("verifyingIntegrity")) {
            jsonObject.getString("verifyingIntegrity")
        } else {
            null
        }
    
        return CafUploadMessagesCustomizationBridgeModel(
            sending = sending,
            verifyingIntegrity = verifyingIntegrity,
            processingData = processingData,
            almostDone = almostDone
        )
    }
}
