/*
 * Base for the SDK's exceptions, storing a reason string beside Exception's message and cause.
 * With a String message, the message is kept as given. With an Exception or Throwable, the reason
 * also becomes the message and the argument becomes the cause.
 */
package com.jallelor.sdk.api.exception

/**
 * Base exception that carries a [reason] in addition to the message and cause.
 */
open class JalleLorException : Exception {
    /**
     * Identifies the reason for this exception.
     */
    var reason: String

    internal constructor(reason: String, message: String?) : super(message) {
        this.reason = reason
    }

    internal constructor(reason: String, e: Exception) : super(reason, e) {
        this.reason = reason
    }

    internal constructor(reason: String, t: Throwable) : super(reason, t) {
        this.reason = reason
    }

    /**
     * Example: reason "Camera", message "busy" and no cause give "CameraException: reason =
     * [Camera], message = [busy]". A cause appends " cause = [IOException: message = [...]]", with
     * a space but no comma before it.
     */
    override fun toString(): String {
        val sb = StringBuilder(this.javaClass.simpleName)
            .append(": reason = [").append(reason).append(']')
            .append(if (message == null) "" else ", message = [" + message + ']')
            .append(
                if (cause == null) "" else " cause = [" + cause!!.javaClass.simpleName + ": " +
                    "message = [" + cause!!.message + "]]"
            )
        return sb.toString()
    }
}
