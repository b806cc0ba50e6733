package com.jallelor.sdk.api.exception

import android.content.Context

import com.jallelor.sdk.R

/**
 * The exception thrown if there is a problem with the Face Detector
 */
class FaceDetectorException internal constructor(context: Context, message: String) : JalleLorException(
    context.getString(R.string.jallelor__error_face_detector),
    message
)
