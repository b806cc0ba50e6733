package com.jallelor.sdk.api.exception

import android.content.Context

import com.jallelor.sdk.R

/**
 * The exception thrown if camera permission is denied.
 */
class CameraPermissionException internal constructor(context: Context) :
    JalleLorException(
        context.getString(R.string.jallelor__error_camera_permission_denied),
        context.getString(R.string.jallelor__error_camera_permission_denied_message)
    )
