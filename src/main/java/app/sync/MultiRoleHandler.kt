package app.sync

import android.content.Context
import android.content.SharedPreferences
import app.holder.CryptRef
import app.holder.InAppStore
import app.options.StoreOptions

/** Opens CleverTap's per-user stores: each lives in preferences named by its type, the device and the account. */
object MultiRoleHandler {
    /** The store type of the in-app messages. */
    private const val IN_APP_STORE = 1

    @JvmStatic
    fun storeName(type: Int, deviceId: String?, accountId: String?): String = "store_${type}_${deviceId}_$accountId"

    @JvmStatic
    fun openPreferences(context: Context, name: String): SharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)

    /** The in-app messages store of the device and account, encrypted with the options' cipher. */
    @JvmStatic
    fun createDatabase(context: Context, store: StoreOptions, deviceId: String?, accountId: String?): InAppStore =
        InAppStore(openPreferences(context, storeName(IN_APP_STORE, deviceId, accountId)), CryptRef(store.crypt, accountId))
}

/** The device id CleverTap gave this device. */
internal fun DeviceInfo.deviceId(): String? = deviceID
