package com.jallelor.sdk.api.exception

import android.content.Context

import com.jallelor.sdk.R

/**
 * The exception thrown if a second session is going to be started whilst one is already running.
 */
class SessionCannotBeStartedTwiceException internal constructor(context: Context) : JalleLorException(
    context.getString(R.string.jallelor__error_session_cannot_be_started_twice),
    null
)
