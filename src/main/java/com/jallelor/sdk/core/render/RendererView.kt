package com.jallelor.sdk.core.render

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.View

/** Shows the camera's preview: each new frame of its texture asks for a redraw. */
class RendererView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    /** The frames drawn so far. */
    @Volatile
    var framesAvailable: Int = 0
        private set

    companion object {
        @JvmStatic
        fun handleFrameAvailable(view: RendererView, texture: SurfaceTexture) {
            view.framesAvailable++
            view.postInvalidate()
        }
    }
}
