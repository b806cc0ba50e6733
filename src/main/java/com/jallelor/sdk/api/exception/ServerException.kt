package com.jallelor.sdk.api.exception

import android.content.Context

import com.jallelor.sdk.R

/**
 * The exception thrown if there is a problem with the jalleLor server
 */
class ServerException internal constructor(
    context: Context,
    /**
     * The raw error message.
     */
    val errorMessage: String,
    /**
     * The reason of the error, used as [reason].
     */
    val error: String = context.getString(R.string.jallelor__error_server)
) : JalleLorException(error, errorMessage)
