package com.jallelor.sdk.core.options

import com.jallelor.sdk.core.config.CameraParams

/** The options the camera is opened with, taken from the session's camera parameters. */
class CameraOptions(val params: CameraParams)
