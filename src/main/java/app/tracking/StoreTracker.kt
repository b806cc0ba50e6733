package app.tracking

/** Told when a CleverTap store has been made. */
interface StoreTracker {
    fun onStoreReady()
}
