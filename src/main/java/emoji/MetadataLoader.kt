package emoji

import logging.CameraLog

/** Loads the emoji metadata, reporting a failure to the callback. */
interface MetadataLoader {
    fun load(callback: CameraLog)
}
