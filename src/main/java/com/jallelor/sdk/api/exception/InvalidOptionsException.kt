package com.jallelor.sdk.api.exception

import android.content.Context

import com.jallelor.sdk.R

/**
 * The exception thrown if there is a problem with the options you have given
 */
class InvalidOptionsException internal constructor(context: Context, message: String) : JalleLorException(
    context.getString(R.string.jallelor__error_invalid_options),
    message
)
