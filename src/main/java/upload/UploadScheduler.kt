package upload

/** Starts and stops the periodic upload of a feature's data. */
interface UploadScheduler {
    fun startScheduling()

    fun releaseTimer()
}
