package com.jallelor.sdk.core.preview

import com.jallelor.sdk.core.config.CameraParams
import com.jallelor.sdk.core.render.RendererView

/**
 * The capture screen's preview as the session drives it. Routines picked by keyA + keyB: 6 fits the
 * preview of args[0] (the screen's RendererView) to the camera's preview size in args[1].
 */
object PreviewController {
    @JvmStatic
    fun update(args: Array<Any>, keyA: Int, keyB: Int, salt: Int): Any? = when (keyA + keyB) {
        6 -> (args[0] as RendererView).fit(args[1] as CameraParams)
        else -> throw IllegalArgumentException("no routine " + (keyA + keyB))
    }
}
