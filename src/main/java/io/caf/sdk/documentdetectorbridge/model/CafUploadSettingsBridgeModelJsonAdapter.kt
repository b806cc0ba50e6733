/*
 * Builds a CafUploadSettingsBridgeModel from a JSONObject and turns each missing or JSON-null key
 * into a null property. Two JSON keys differ from the property names: fileFormats fills file and
 * maxFileSize fills maxFile.
 */
package io.caf.sdk.documentdetectorbridge.model

import kotlin.jvm.JvmStatic
import org.json.JSONObject

object CafUploadSettingsBridgeModelJsonAdapter {
    @JvmStatic
    fun fromJson(
        jsonObject: JSONObject
    ): CafUploadSettingsBridgeModel {
        val compress: Boolean? = if (jsonObject.has("compress") && !jsonObject.isNull("compress")) {
            jsonObject.getBoolean("compress")
        } else {
            null
        }
        val enable: Boolean? = if (jsonObject.has("enable") && !jsonObject.isNull("enable")) {
            jsonObject.getBoolean("enable")
        } else {
            null
        }
        // A present array is copied element by element in order, so [1, 3] becomes the list [1,
        // 3], and an empty array gives an empty list rather than null; any element that getInt
        // can't read as an int throws.
        val fileFormats: List<Int>? = if (jsonObject.has("fileFormats") && !jsonObject.isNull("fileFormats")) {
            val fileFormatsArray = jsonObject.getJSONArray("fileFormats")
            (0 until fileFormatsArray.length()).mapTo(ArrayList()) { i ->
                fileFormatsArray.getInt(i)
            }
        } else {
            null
        }
        val maxFile: Int? = if (jsonObject.has("maxFileSize") && !jsonObject.isNull("maxFileSize")) {
            jsonObject.getInt("maxFileSize")
        } else {
            null
        }
    
        return CafUploadSettingsBridgeModel(
            enable = enable,
            compress = compress,
            file = fileFormats,
            maxFile = maxFile
        )
    }
}
