package com.jallelor.sdk.core.render

import android.content.Context
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.util.Size
import android.view.View
import com.jallelor.sdk.core.config.CameraParams
import com.jallelor.sdk.core.geometry.AspectGeometry

/**
 * Shows the camera's preview: each new frame of its texture asks for a redraw. It fits the
 * preview to itself: [region] is the part of the camera's frame drawn (fractions of its width and
 * height), cut to the view's aspect so the preview fills the view undistorted.
 */
class RendererView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    /** The frames drawn so far. */
    @Volatile
    var framesAvailable: Int = 0
        private set

    /** The camera's preview size, once the session gives one. */
    @Volatile
    var previewSize: Size? = null
        private set

    @Volatile
    var region: RectF = RectF(0f, 0f, 1f, 1f)
        private set

    /** Takes the camera's preview size (the session's preview controller refresh). */
    fun fit(params: CameraParams) {
        previewSize = Size(params.width, params.height)
        refit()
        postInvalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        refit()
    }

    private fun refit() {
        val camera = previewSize ?: return
        if (width == 0 || height == 0) return
        val view = Size(width, height)
        val across = AspectGeometry.computeCropRange(camera, view)
        val down = AspectGeometry.computeFitRange(camera, view)
        region = RectF(across[0], down[1], across[1], down[0])
    }

    companion object {
        @JvmStatic
        fun handleFrameAvailable(view: RendererView, texture: SurfaceTexture) {
            view.framesAvailable++
            view.postInvalidate()
        }
    }
}
