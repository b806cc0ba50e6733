// Stand-in for the device camera that the face-capture SDK opens (a device: not on this machine).
// It offers two portrait preview sizes, runs its preview at once, and its frame buffer gives the
// image of what is in front of the lens: the scene set in CameraSource.scene, else a lit face (a
// bright oval) in the middle of a plain grey room. Posted tasks run on the camera's own thread.
package com.jallelor.sdk.core.dispatch

import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.util.Size
import com.jallelor.sdk.core.config.CameraParams
import com.jallelor.sdk.core.options.CameraOptions
import com.jallelor.sdk.core.session2.PreviewListener
import java.util.concurrent.Executors

/** Opens the first of the given cameras. */
internal class CameraFactory(
    private val params: CameraParams,
    private val listener: PreviewListener,
    private val options: CameraOptions,
    private vararg val facings: CameraFacing,
) {
    fun create(context: Context): CameraSource = CameraSource(options.params, facings.first(), listener)
}

internal class CameraSource(private val params: CameraParams, val facing: CameraFacing, private val listener: PreviewListener) {
    private val thread = Executors.newSingleThreadExecutor { Thread(it, "camera").apply { isDaemon = true } }
    private var texture: SurfaceTexture? = null

    val supportedSizes: List<Size> = listOf(Size(params.width, params.height), Size(params.width / 2, params.height / 2))

    val previewState: PreviewState = PreviewState.RUNNING

    val currentFrame: CameraFrame = CameraFrame { scene ?: room(params.width, params.height) }

    fun setPreviewTexture(texture: SurfaceTexture) {
        this.texture = texture
    }

    fun post(action: Runnable) {
        thread.execute(action)
    }

    companion object {
        /** What the camera sees; null: a face in a grey room. */
        @JvmStatic
        @Volatile
        var scene: Bitmap? = null

        private fun room(width: Int, height: Int): Bitmap {
            val pixels = IntArray(width * height) { i ->
                val dx = (i % width - width / 2).toDouble() / (width * 0.3)
                val dy = (i / width - height / 2).toDouble() / (height * 0.3)
                if (dx * dx + dy * dy <= 1.0) 0xFFD2B49C.toInt() else 0xFF646464.toInt()
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
        }
    }
}
