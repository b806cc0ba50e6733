/*
 * Pulls a readable message out of a description that may be plain text, a JSON object or a JSON
 * object wrapped in quotes. Parsing tries the raw text first and then the unescaped inner text.
 * findMessage searches the parsed tree for the first non-empty message. When neither parse yields
 * a message, the original text is returned unchanged.
 */
package io.caf.sdk.common.androidshared.util

import org.json.JSONArray
import org.json.JSONObject

object CafStringUtils {

    @JvmStatic
    fun extractMessage(description: String?): String {
        // Null and empty input end here, and both return an empty string.
        val raw = description?.takeIf { it.isNotEmpty() } ?: return description.orEmpty()

        // 1) Try direct JSON
        try {
            findMessage(JSONObject(raw))?.let { return it.stripWrappingQuotes() }
        } catch (e: Exception) {
            // not a JSON object, try the quoted form below
        }

        // 2) Try JSON embedded inside a quoted string
        run {
            val trimmed = raw.trim()
            if (trimmed.length >= 2 && trimmed.first() == '"' && trimmed.last() == '"') {
                val inner = trimmed.substring(1, trimmed.length - 1)
                // Only escaped quotes and slashes are undone, so "{\"message\":\"x\"}" becomes
                // {"message":"x"} before parsing.
                val unescaped = inner.replace("\\\"", "\"").replace("\\/", "/")
                try {
                    findMessage(JSONObject(unescaped))?.let { return it.stripWrappingQuotes() }
                } catch (e: Exception) {
                    // not JSON either, fall back to the raw text
                }
            }
        }

        // 3) Fallback: return as-is
        return raw
    }

    @JvmStatic
    private fun findMessage(any: Any): String? {
        return when (any) {
            is JSONObject -> {
                // single message fields
                for (k in listOf("message", "Message")) {
                    if (any.has(k)) {
                        val v = any.optString(k)
                        if (v.isNotEmpty()) return v
                    }
                }
                // first entry of a messages array
                for (k in listOf("messages", "Messages")) {
                    if (any.has(k)) {
                        val arr = any.optJSONArray(k)
                        if (arr != null && arr.length() > 0) {
                            val first = arr.optString(0, "")
                            if (first.isNotEmpty()) return first
                        }
                    }
                }
                // nested error object
                if (any.has("error") && any.optJSONObject("error") != null) {
                    findMessage(any.optJSONObject("error"))?.let { return it }
                }
                // generic recurse
                for (key in any.keys()) {
                    val child = any.opt(key)
                    findMessage(child)?.let { return it }
                }
                null
            }

            is JSONArray -> {
                for (i in 0 until any.length()) {
                    findMessage(any.get(i))?.let { return it }
                }
                null
            }

            else -> null
        }
    }

    @JvmStatic
    private fun String.stripWrappingQuotes(): String {
        val trimmed = trim()
        // One pair of outer quotes is removed after trimming, so "\"Bad\"" becomes Bad.
        if (trimmed.length >= 2 && trimmed.first() == '"' && trimmed.last() == '"') {
            return trimmed.substring(1, trimmed.length - 1)
        }
        return trimmed
    }
}
