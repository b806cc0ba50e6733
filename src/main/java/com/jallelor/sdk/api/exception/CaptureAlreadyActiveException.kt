package com.jallelor.sdk.api.exception

import android.content.Context

import com.jallelor.sdk.R

/**
 * The exception thrown when a capture is already active.
 */
class CaptureAlreadyActiveException internal constructor(context: Context) :
    JalleLorException(context.getString(R.string.jallelor__error_capture_already_active), null)
