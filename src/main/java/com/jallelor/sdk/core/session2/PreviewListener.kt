package com.jallelor.sdk.core.session2

import android.util.Size
import kotlinx.coroutines.job
import java.io.Closeable
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The camera's callback: the running preview's size goes to the session's size flow (and the camera
 * closes when the controller stops); a camera failure goes to the controller's error handling.
 */
internal class PreviewListener(private val controller: CameraController) {
    fun onPreviewStarted(camera: Closeable, size: Size) {
        controller.sizeFlow.value = size
        controller.coroutineContext.job.invokeOnCompletion { camera.close() }
    }

    fun onError(error: Throwable) {
        controller.handleCoroutineException(EmptyCoroutineContext, error)
    }
}
