package app.dispatch

import state.ConfigKey

/** Receives each entry found for a config key. */
fun interface KeyLookupHandler {
    fun handleEntry(key: ConfigKey?, entry: Map.Entry<*, *>?)
}
