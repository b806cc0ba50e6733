/*
 * Log texts for upload failures, built only when a lambda is invoked; both failure kinds share one
 * wording.
 */
package upload

/** Log messages of an upload. */
object UploadMessages {
    @JvmField val ioFailure: () -> String = { "Unable to execute the request; we will retry later." }
    @JvmField val unexpectedFailure: () -> String = { "Unable to execute the request; we will retry later." }
}
