package app.sdkcore

import logging.InternalLogger

/** An SDK core: its [logger]. */
interface SdkCore {
    fun logger(): InternalLogger
}
