package upload

import logging.InternalLogger
import uploadrequest.UploadRequest

/** Sends a batch of events to the intake. */
interface DataUploader {
    val logger: InternalLogger

    fun upload(request: UploadRequest): UploadStatus

    companion object {
        @JvmStatic
        fun execute(uploader: DataUploader, request: UploadRequest): UploadStatus = uploader.upload(request)
    }
}
