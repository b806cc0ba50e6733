package com.jallelor.sdk.core.state

import com.jallelor.sdk.api.exception.JalleLorException

/** What the camera controller does for the session. */
interface CameraLifecycle {
    fun doStop()
}

/** An event for the camera: a function applied to the camera controller. */
fun interface CameraEvent {
    operator fun invoke(controller: CameraLifecycle)
}

/** The camera was closed. */
object CloseEvent

/** An error on the camera or the capture. */
sealed class ErrorEvent {
    data class Failure(val exception: JalleLorException) : ErrorEvent()
}
