package com.jallelor.sdk.core.dispatch

import android.graphics.SurfaceTexture

/** Runs the renderer's (or the preview's) tasks on its thread and takes the surface texture it draws to or gets frames on. */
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
