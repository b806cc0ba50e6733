/*
 * Converts a JSONObject into a CafUploadCustomizationBridgeModel by reading each of its eight keys
 * on its own under the same property name. Every key follows one pattern: a missing or JSON-null
 * key yields null, so the model keeps its null default, and a present value is read with
 * getString, or with getLong for messageDelay.
 */
package io.caf.sdk.documentdetectorbridge.model

import kotlin.jvm.JvmStatic
import org.json.JSONObject

object CafUploadCustomizationBridgeModelJsonAdapter {
    @JvmStatic
    fun fromJson(
        jsonObject: JSONObject
    ): CafUploadCustomizationBridgeModel {
        val cancelButton: String? = if (jsonObject.has("cancelButton") && !jsonObject.isNull("cancelButton")) {
            jsonObject.getString("cancelButton")
        } else {
            null
        }
        val confirmButton: String? = if (jsonObject.has("confirmButton") && !jsonObject.isNull("confirmButton")) {
            jsonObject.getString("confirmButton")
        } else {
            null
        }
        val image: String? = if (jsonObject.has("image") && !jsonObject.isNull("image")) {
            jsonObject.getString("image")
        } else {
            null
        }
        val message: String? = if (jsonObject.has("message") && !jsonObject.isNull("message")) {
            jsonObject.getString("message")
        } else {
            null
        }
        // getLong throws JSONException if messageDelay is present but can't be read as a number,
        // which ends the whole conversion instead of leaving just this field null.
        val messageDelay: Long? = if (jsonObject.has("messageDelay") && !jsonObject.isNull("messageDelay")) {
            jsonObject.getLong("messageDelay")
        } else {
            null
        }
        val subtitle: String? = if (jsonObject.has("subtitle") && !jsonObject.isNull("subtitle")) {
            jsonObject.getString("subtitle")
        } else {
            null
        }
        val title: String? = if (jsonObject.has("title") && !jsonObject.isNull("title")) {
            jsonObject.getString("title")
        } else {
            null
        }
        val uploadButton: String? = if (jsonObject.has("uploadButton") && !jsonObject.isNull("uploadButton")) {
            jsonObject.getString("uploadButton")
        } else {
            null
        }
    
        // The keys are read in alphabetical order but passed by name, so the order of the reads
        // has no effect on the result.
        return CafUploadCustomizationBridgeModel(
            image = image,
            title = title,
            subtitle = subtitle,
            message = message,
            uploadButton = uploadButton,
            cancelButton = cancelButton,
            confirmButton = confirmButton,
            messageDelay = messageDelay
        )
    }
}
