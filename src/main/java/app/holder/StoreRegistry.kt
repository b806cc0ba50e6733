package app.holder

/** CleverTap's stores, each made once the device id is known. */
class StoreRegistry {
    /** The in-app messages store, once there is one. */
    var inAppStore: InAppStore? = null

    /** The preferences store, once there is one. */
    var prefsHolder: ProviderHolderB? = null
}
