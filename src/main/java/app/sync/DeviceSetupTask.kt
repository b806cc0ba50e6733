/*
 * Sets up per-device storage once the host knows a device id: a database holder and a preferences
 * holder. Each holder is built only if the registry has none yet. Both holders are named from the
 * device id and the config's account id, and each new one is also appended to the queue's items.
 * Running the call again after both exist changes nothing, and it does nothing if the device info
 * or its id is missing.
 */
package app.sync

import android.content.Context
import app.holder.ProviderHolderB
import app.holder.StoreRegistry
import app.options.StoreOptions
import app.tracking.StoreTracker
import com.clevertap.android.sdk.CleverTapInstanceConfig
import java.util.concurrent.Callable

class DeviceSetupTask(
    val host: DeviceDataSource,
    val cache: StoreRegistry,
    success: MultiRoleHandler,
    val context: Context,
    val store: StoreOptions,
    val deviceInfo: DeviceInfo,
    val config: CleverTapInstanceConfig,
    val tracker: StoreTracker,
    val queue: PreferencesHolder,
) : Callable<Void?> {

    override fun call(): Void? {
        val hostInfo = host.deviceInfo as DeviceInfo?
        if (hostInfo != null && hostInfo.deviceId() != null) {
            val registry = cache
            val dataHolder = registry.dataHolder
            val items = queue.items
            if (dataHolder == null) {
                val created = MultiRoleHandler.createDatabase(context, store, hostInfo.deviceId(), config.accountId)
                registry.dataHolder = created
                // The tracker is notified only after the new holder is stored in the registry.
                tracker.onStoreReady()
                items.add(created)
            }
            if (registry.prefsHolder == null) {
                val name = MultiRoleHandler.storeName(2, hostInfo.deviceId(), config.accountId)
                val holder = ProviderHolderB(MultiRoleHandler.openPreferences(context, name))
                registry.prefsHolder = holder
                items.add(holder)
            }
        }
        return null
    }
}
