package upload

/** How an upload ended: [shouldRetry], the HTTP [code] (0: none) and the [throwable] if any. */
open class UploadStatus(@JvmField val shouldRetry: Boolean, @JvmField val code: Int, @JvmField val throwable: Throwable?)
