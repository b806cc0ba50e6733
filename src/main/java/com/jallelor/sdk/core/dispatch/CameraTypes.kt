package com.jallelor.sdk.core.dispatch

import android.graphics.Bitmap

/** Which way a camera faces. */
enum class CameraFacing { FRONT, BACK, EXTERNAL }

/** Whether the camera's preview is running. */
enum class PreviewState { STOPPED, RUNNING }

/** A camera's frame buffer: [currentFrame] gives the image it holds now, null before the first frame. */
fun interface CameraFrame {
    fun currentFrame(): Bitmap?

    companion object {
        /** No camera yet: no frame. */
        @JvmField
        val NONE = CameraFrame { null }
    }
}

/** A request to the camera, replayed to a camera that opens late. */
class CameraRequest

/** The orientation the capture screen is shown in. */
enum class ViewState {
    PORTRAIT, LANDSCAPE, REVERSE_PORTRAIT, REVERSE_LANDSCAPE;

    fun isPortrait(): Boolean = this == PORTRAIT
}

/** An event for the capture's dispatcher. */
class DispatchEvent
