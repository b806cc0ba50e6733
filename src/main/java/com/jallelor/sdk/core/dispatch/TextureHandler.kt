package com.jallelor.sdk.core.dispatch

import android.graphics.SurfaceTexture

/** Runs the preview texture's tasks on its thread and takes the texture it receives frames on. */
class TextureHandler {
    @JvmField
    var surfaceTexture: SurfaceTexture? = null

    companion object {
        @JvmStatic
        fun runTask(handler: TextureHandler, task: Runnable) {
            task.run()
        }

        @JvmStatic
        fun handleSurfaceTexture(handler: TextureHandler, texture: SurfaceTexture) {
            handler.surfaceTexture = texture
        }
    }
}
