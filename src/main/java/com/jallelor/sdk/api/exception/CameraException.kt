/*
 * Camera-failure exception whose reason is always the localized camera error string resolved from
 * the given Context. The three constructors differ only in whether a message, an Exception or a
 * Throwable is handed to the base class.
 */
package com.jallelor.sdk.api.exception

import android.content.Context

import com.jallelor.sdk.R

/**
 * The exception thrown if there is a problem with the camera
 */
class CameraException : JalleLorException {
    internal constructor(context: Context, message: String?) : super(reason(context), message)
    internal constructor(context: Context, e: Exception) : super(reason(context), e)
    internal constructor(context: Context, t: Throwable) : super(reason(context), t)

    companion object {
        private fun reason(context: Context): String {
            return context.getString(R.string.jallelor__error_camera)
        }
    }
}
