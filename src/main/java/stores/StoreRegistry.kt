package stores

// The stores a storage is built over.
class StoreRegistry(val mainStore: Any?, val eventStore: Any?, val configStore: Any?) {
    /** CleverTap's in-app store, once there is one. */
    var inAppStore: InAppStore? = null
}
