package com.jallelor.sdk.core.config

/** The preview size asked of the camera (portrait: width < height). */
data class CameraParams(val width: Int = 480, val height: Int = 640)
