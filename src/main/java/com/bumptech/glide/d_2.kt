package com.bumptech.glide

import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import events.Account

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
}
