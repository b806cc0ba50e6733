package com.jallelor.sdk.core.camera

/** The camera the session opened, and its preview size. */
data class CameraConfig(val cameraId: String, val width: Int, val height: Int)
