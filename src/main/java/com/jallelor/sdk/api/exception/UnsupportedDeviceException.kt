package com.jallelor.sdk.api.exception

import android.content.Context

import com.jallelor.sdk.R

/**
 * The exception thrown if the device does not meet all criteria for completing an jalleLor session
 */
class UnsupportedDeviceException internal constructor(context: Context, message: String) :
    JalleLorException(
        context.getString(R.string.jallelor__error_device_not_supported),
        message
    )
