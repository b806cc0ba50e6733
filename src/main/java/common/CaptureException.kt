/*
 * An exception carrying a nullable message and cause, both passed to Exception.
 */
package common

class CaptureException(message: String?, cause: Throwable?) : Exception(message, cause)
