package app.holder

import cipher.Crypt
import com.clevertap.android.sdk.CleverTapInstanceConfig
import org.json.JSONArray
import org.json.JSONObject

// Members the file calls under their shrunk names, handed on to the libraries' own.

internal val CleverTapInstanceConfig.a: String
    get() = accountId

internal val JSONArray.a: List<Any?>
    get() = List(length()) { opt(it) }

internal fun JSONArray.d(index: Int): JSONObject = getJSONObject(index)

internal fun Crypt.decrypt(cipherText: String, accountId: String): String? = decryptInternal(cipherText, accountId)
