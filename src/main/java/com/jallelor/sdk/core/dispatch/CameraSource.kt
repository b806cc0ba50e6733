package com.jallelor.sdk.core.dispatch

import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.util.Size
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.system.CameraProvider
import camerabuild.UseCaseBuilder
import cameraconfig.ConfigKeys
import cameraconfig.ImageAnalysisConfig
import cameraconfig.LensFacingCameraFilter
import cameraconfig.ParameterSet
import cameracore.CameraSelector
import cameracore.ImageAnalysis
import cameracore.UseCaseGroupBuilder
import com.jallelor.sdk.core.config.CameraParams
import com.jallelor.sdk.core.options.CameraOptions
import com.jallelor.sdk.core.session2.PreviewListener
import java.io.Closeable
import java.util.concurrent.Executors

/** Opens the first of the given cameras that the device has. */
internal class CameraFactory(
    private val params: CameraParams,
    private val listener: PreviewListener,
    options: CameraOptions,
    private vararg val facings: CameraFacing,
) {
    fun create(context: Context): CameraSource = CameraSource(context, params, listener, facings)
}

/**
 * The SDK's camera on the process's camera (CameraX): a preview and an analysis use case at the asked
 * size, bound to the camera's own lifecycle. Each analysis frame becomes the current frame. Once the
 * preview runs, its size goes to the listener; a camera that cannot be opened closes, then goes to its
 * onError. Posted tasks run on the camera's own thread; once closed, none is taken.
 */
internal class CameraSource(
    context: Context,
    params: CameraParams,
    listener: PreviewListener,
    facings: Array<out CameraFacing>,
) : LifecycleOwner, Closeable {
    private val thread = Executors.newSingleThreadExecutor { Thread(it, "camera").apply { isDaemon = true } }
    override val lifecycle = LifecycleRegistry.createUnsafe(this)
    private var texture: SurfaceTexture? = null

    @Volatile
    private var frame: Bitmap? = null

    val supportedSizes: List<Size> = listOf(Size(params.width, params.height))

    @Volatile
    var previewState: PreviewState = PreviewState.STOPPED
        private set

    val currentFrame: CameraFrame = CameraFrame { frame }

    init {
        val analysis = ImageAnalysis(ImageAnalysisConfig(ParameterSet.copyOf(UseCaseBuilder(2).options.apply {
            insert(ConfigKeys.TARGET_RESOLUTION, supportedSizes.first())
        })))
        analysis.setAnalyzer(thread) { image -> image.use { frame = it.toBitmap() } }
        val group = UseCaseGroupBuilder().addUseCase(UseCaseBuilder(4).buildPreview()).addUseCase(analysis).build()
        lifecycle.currentState = Lifecycle.State.RESUMED
        var failure: Exception? = null
        for (facing in facings) {
            try {
                // CameraX's lens facings go as CameraFacing's order: 0 front, 1 back, 2 external.
                CameraProvider.getInstance(context).bindToLifecycle(this,
                    CameraSelector(linkedSetOf<Any>(LensFacingCameraFilter(facing.ordinal))), group)
                failure = null
                break
            } catch (e: IllegalArgumentException) {
                failure = e
            }
        }
        if (failure != null) {
            close()
            listener.onError(failure)
        } else {
            previewState = PreviewState.RUNNING
            listener.onPreviewStarted(this, supportedSizes.first())
        }
    }

    fun setPreviewTexture(texture: SurfaceTexture) {
        this.texture = texture
    }

    fun post(action: Runnable) {
        if (!thread.isShutdown) thread.execute(action)
    }

    /** Unbinds the camera (its lifecycle ends) and stops its thread once the tasks posted are done. */
    override fun close() {
        previewState = PreviewState.STOPPED
        lifecycle.currentState = Lifecycle.State.DESTROYED
        thread.shutdown()
    }
}
