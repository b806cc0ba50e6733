package app.prefs

import android.content.Context
import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.clevertap.android.sdk.StorageHelper

/** Reads the SDK's stored preferences for one account. */
object PreferenceStore {
    @JvmStatic
    fun getString(context: Context, config: CleverTapInstanceConfig, key: String, default: String?): String? =
        StorageHelper.getStringFromPrefs(context, config, key, default)
}
