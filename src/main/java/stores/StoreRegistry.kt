package stores

// The stores a storage is built over.
class StoreRegistry(val mainStore: Any?, val eventStore: Any?, val configStore: Any?)
