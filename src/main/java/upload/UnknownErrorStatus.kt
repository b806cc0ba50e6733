package upload

/** [mask]: which arguments were left at their default. */
class UnknownErrorStatus(shouldRetry: Boolean, code: Int, throwable: Throwable?, mask: Int) : UploadStatus(shouldRetry, code, throwable)
