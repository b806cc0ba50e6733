package app.sdk

import logging.InternalLogger

/** A named SDK instance with the logger it reports through; [instances] holds them by name. */
class SdkInstance(@JvmField val name: String, @JvmField val logger: InternalLogger) {
    companion object {
        @JvmField val instances = HashMap<String, SdkInstance>()
    }
}
