package com.bumptech.glide

import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import events.Account
import org.json.JSONObject

object d_2 {

    @JvmStatic
    @Throws(JsonParseException::class)
    fun o(jsonObject: JsonObject): Account {
        try {
            return Account(jsonObject.get("id").asString, jsonObject.get("name")?.asString)
        } catch (e: IllegalStateException) {
            throw JsonParseException("Unable to parse json into type Account", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type Account", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type Account", e)
        }
    }

    /** The JSON object a stored string holds; an empty one when it is null or not JSON (the error is logged). */
    @JvmStatic
    fun B(json: String?, logger: com.clevertap.android.sdk.Logger, accountId: String): JSONObject =
        com.clevertap.android.sdk.utils.CTJsonConverter.toJsonObject(json, logger, accountId)

    /** The image type that the parsers read from the stream's header (Glide's ImageHeaderParserUtils). */
    @JvmStatic
    fun y(arrayPool: io.flutter.plugin.platform.c_2, stream: java.io.InputStream, parsers: List<com.bumptech.glide.load.ImageHeaderParser>): com.bumptech.glide.load.ImageHeaderParser.ImageType =
        com.bumptech.glide.load.ImageHeaderParserUtils.getType(parsers, stream, arrayPool)

    /** The key value of a platform key code: the code in the high 32 bits. */
    @JvmStatic
    fun a(keyCode: Int): Long = keyCode.toLong() shl 32
}
