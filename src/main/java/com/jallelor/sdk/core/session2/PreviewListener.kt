package com.jallelor.sdk.core.session2

import kotlin.coroutines.EmptyCoroutineContext

/** The camera's callback: a camera failure goes to the controller's error handling. */
internal class PreviewListener(private val controller: CameraController) {
    fun onError(error: Throwable) {
        controller.handleCoroutineException(EmptyCoroutineContext, error)
    }
}
