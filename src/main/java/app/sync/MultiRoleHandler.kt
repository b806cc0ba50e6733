@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync

import android.content.Context
import android.content.SharedPreferences
import app.holder.CryptRef
import app.holder.InAppStore
import app.options.StoreOptions
import com.clevertap.android.sdk.STORE_TYPE_INAPP
import com.clevertap.android.sdk.StoreProvider

/** Opens CleverTap's per-user stores through CleverTap's StoreProvider: their preference names and preferences. */
object MultiRoleHandler {
    /** CleverTap's preference name for the store of [type] (its STORE_TYPE_ constants), the device and the account. */
    @JvmStatic
    fun storeName(type: Int, deviceId: String?, accountId: String?): String =
        StoreProvider.getInstance().constructStorePreferenceName(type, deviceId!!, accountId!!)

    @JvmStatic
    fun openPreferences(context: Context, name: String): SharedPreferences =
        StoreProvider.getInstance().getCTPreference(context, name).sharedPrefs()!!

    /** The in-app messages store of the device and account, encrypted with the options' cipher. */
    @JvmStatic
    fun createDatabase(context: Context, store: StoreOptions, deviceId: String?, accountId: String?): InAppStore =
        InAppStore(openPreferences(context, storeName(STORE_TYPE_INAPP, deviceId, accountId)), CryptRef(store.crypt, accountId))
}

/** The device id CleverTap gave this device. */
internal fun DeviceInfo.deviceId(): String? = deviceID
