package com.jallelor.sdk.api.exception

import android.content.Context

import com.jallelor.sdk.R

/**
 * The exception thrown when the app is running in multi-window mode, which is not supported.
 */
class MultiWindowUnsupportedException internal constructor(context: Context) :
    JalleLorException(context.getString(R.string.jallelor__error_multi_window_mode_unsupported), null)
