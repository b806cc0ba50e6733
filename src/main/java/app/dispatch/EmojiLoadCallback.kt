package app.dispatch

import logging.CameraLog
import java.util.concurrent.ThreadPoolExecutor

/** Hands a failed load on to [callback] and shuts down the [executor] the load ran on. */
class EmojiLoadCallback(
    private val callback: CameraLog,
    private val executor: ThreadPoolExecutor,
) : CameraLog() {
    override fun error(throwable: Throwable) {
        try {
            callback.error(throwable)
        } finally {
            executor.shutdown()
        }
    }
}
