package core

import feature.FeatureHolder
import logging.InternalLogger

/** The SDK instance that features register with: its features by name, its logger, its written events. */
interface SdkCore {
    val internalLogger: InternalLogger

    fun getFeature(name: String): FeatureHolder?

    fun getLogger(): InternalLogger

    /** Called once an event's serialized bytes were appended to a batch. */
    fun onEventWritten(data: ByteArray)
}
