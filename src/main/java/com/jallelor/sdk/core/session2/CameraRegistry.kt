package com.jallelor.sdk.core.session2

import com.jallelor.sdk.api.JalleLor

/** Which cameras a session may use. */
enum class FacingMode { FRONT, EXTERNAL }

/** The camera the session's options ask for. */
class CameraRegistry(private val camera: JalleLor.Camera) {
    fun facingMode(): FacingMode = if (camera == JalleLor.Camera.FRONT) FacingMode.FRONT else FacingMode.EXTERNAL
}
