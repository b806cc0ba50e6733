package com.jallelor.sdk.core.dispatch

import android.graphics.SurfaceTexture

/** Runs the renderer's tasks on its thread and takes the surface texture it draws to. */
class SurfaceHandler {
    @JvmField
    var surfaceTexture: SurfaceTexture? = null

    companion object {
        @JvmStatic
        fun runTask(handler: SurfaceHandler, task: Runnable) {
            task.run()
        }

        @JvmStatic
        fun handleSurfaceTexture(handler: SurfaceHandler, texture: SurfaceTexture) {
            handler.surfaceTexture = texture
        }
    }
}
