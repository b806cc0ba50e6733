package stores

import app.holder.InAppStore
import app.holder.ProviderHolderB

// The stores a storage is built over, and CleverTap's per-user stores, each made once the device id is known.
class StoreRegistry(val mainStore: Any?, val eventStore: Any?, val configStore: Any?) {
    var inAppStore: InAppStore? = null
    var dataHolder: InAppStore? by this::inAppStore // the in-app store under DeviceSetupTask's name
    var prefsHolder: ProviderHolderB? = null
}
