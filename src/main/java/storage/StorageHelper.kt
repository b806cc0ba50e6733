package storage

import android.content.Context
import android.content.SharedPreferences
import com.clevertap.android.sdk.CleverTapInstanceConfig

/** CleverTap's preferences access, under the names the files use. */
object StorageHelper {
    /** The key scoped to the account: "key:accountId". */
    @JvmStatic
    fun scopedKey(config: CleverTapInstanceConfig, key: String): String =
        com.clevertap.android.sdk.StorageHelper.storageKeyWithSuffix(config, key)

    @JvmStatic
    fun preferences(context: Context): SharedPreferences = com.clevertap.android.sdk.StorageHelper.getPreferences(context)

    @JvmStatic
    fun persist(editor: SharedPreferences.Editor) {
        com.clevertap.android.sdk.StorageHelper.persist(editor)
    }

    @JvmStatic
    fun putString(context: Context, key: String, value: String) {
        com.clevertap.android.sdk.StorageHelper.putString(context, key, value)
    }

    /** The value under the account's scoped key. */
    @JvmStatic
    fun getString(context: Context, config: CleverTapInstanceConfig, key: String, defaultValue: String?): String? =
        com.clevertap.android.sdk.StorageHelper.getStringFromPrefs(context, config, key, defaultValue)
}
