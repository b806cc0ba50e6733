package com.jallelor.sdk.api.exception

import android.content.Context

import com.jallelor.sdk.R

/**
 * The exception thrown when consent is required.
 */
class ConsentRequiredException internal constructor(context: Context) :
    JalleLorException(context.getString(R.string.jallelor__error_consent_required), null)
