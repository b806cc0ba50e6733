package com.jallelor.sdk.core.flow

import com.jallelor.sdk.api.exception.CameraPermissionException
import com.jallelor.sdk.core.state.PipelineEvent
import kotlinx.coroutines.CoroutineScope

// Reports a missing camera permission as an error event on the capture pipeline.
internal class CameraPermissionEmitter(
    private val owner: FlowHandler,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Each call emits one fresh error event, whose exception is built with the owning
        // FlowHandler.
        owner.capture.pipeline.emit(PipelineEvent.Error(CameraPermissionException(owner)))
    }
}
