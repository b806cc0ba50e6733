package com.jallelor.sdk.core.flow

import kotlinx.coroutines.delay

// Every 300 ms, while the job is active, writes the current frame into the capture session's buffer.
internal class CaptureLoop(private val outer: FlowHandler) {
    suspend fun pump() {
        if (!outer.scope.isActive) return
        delay(300)
        // The first frame is written only after the initial 300 ms wait.
        while(true) {
            outer.captureSession.bufferWriter().writeToBufferFrom(outer.frameSource.currentFrame())
            // Checked after writing, so one last frame is written before stopping.
            if (!outer.scope.isActive) break
            delay(300)
        }
    }
}
