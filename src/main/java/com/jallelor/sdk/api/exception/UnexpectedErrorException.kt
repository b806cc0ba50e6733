/*
 * Catch-all exception whose reason is the localized unexpected-error string from the given
 * Context. As in the base class, the message constructor keeps the message separate, while the
 * Exception and Throwable forms make that reason the message as well.
 */
package com.jallelor.sdk.api.exception

import android.content.Context

import com.jallelor.sdk.R

/**
 * The exception thrown in all other situations
 */
class UnexpectedErrorException : JalleLorException {
    internal constructor(context: Context, message: String?) : super(
        reason(context),
        message
    )

    internal constructor(context: Context, e: Exception) : super(
        reason(context),
        e
    )

    internal constructor(context: Context, t: Throwable) : super(
        reason(context),
        t
    )

    companion object {
        private fun reason(context: Context): String {
            return context.getString(R.string.jallelor__error_unexpected_error)
        }
    }
}
