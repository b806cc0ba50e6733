/*
 * Stands for CleverTap's in-app store (com.clevertap.android.sdk.inapp.store.preference.InAppStore) in the
 * shape TaggedHolder kind 12 reads: its preferences, crypt handler, cached in-apps and storeInApps. The
 * served clevertap-android-sdk 7.1.2 store has none of these members (it keeps client- and server-side
 * in-apps, its preference and crypt handler private), so it can't be used here.
 */
package app.holder

import android.content.SharedPreferences
import cipher.Crypt
import org.json.JSONArray

/**
 * CleverTap's in-app store: the in-app messages kept encrypted under "inApp" in [preferences],
 * and the decoded copy once read.
 */
class InAppStore(val preferences: SharedPreferences, val cryptHandler: CryptRef) {
    var cachedInApps: JSONArray? = null

    /** Keeps [inApps] as the decoded copy and stores them encrypted. */
    fun storeInApps(inApps: JSONArray) {
        cachedInApps = inApps
        val encrypted = (cryptHandler.crypt as Crypt).encryptInternal(inApps.toString(), cryptHandler.accountId as String)
        preferences.edit().putString("inApp", encrypted).apply()
    }
}
