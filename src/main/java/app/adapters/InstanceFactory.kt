package app.adapters

/** What an SDK instance is built from: its context, config and device info. */
interface InstanceFactory {
    val context: Any?
    val config: Any?
    val deviceInfo: Any?
}
