/*
 * Connects one camera source to a set of shared flows. Construction picks the camera facings,
 * builds the source, and publishes its supported sizes, preview state and current frame. It then
 * starts two collectors: one hands each incoming preview texture to the camera, and the other
 * applies each camera event to this controller. Stopping releases the held texture through the
 * camera's post, and coroutine failures are wrapped and sent to the error flow before the base
 * handling runs.
 */
package com.jallelor.sdk.core.session2

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.Size
import com.jallelor.sdk.api.exception.CameraException
import com.jallelor.sdk.core.config.CameraParams
import com.jallelor.sdk.core.dispatch.CameraFacing
import com.jallelor.sdk.core.dispatch.CameraFactory
import com.jallelor.sdk.core.dispatch.CameraFrame
import com.jallelor.sdk.core.dispatch.CameraRequest
import com.jallelor.sdk.core.dispatch.CameraSource
import com.jallelor.sdk.core.dispatch.PreviewState
import com.jallelor.sdk.core.geometry.ScopedController
import com.jallelor.sdk.core.options.CameraOptions
import com.jallelor.sdk.core.orientation.OrientationHelper
import com.jallelor.sdk.core.session.SessionSettings
import com.jallelor.sdk.core.state.CameraEvent
import com.jallelor.sdk.core.state.CameraLifecycle
import com.jallelor.sdk.core.state.CloseEvent
import com.jallelor.sdk.core.state.ErrorEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

internal class CameraController(
    private val context: Context,
    private val stateFlow: MutableStateFlow<CameraFrame>,
    val sizeFlow: MutableStateFlow<Size>,
    private val frameFlow: SharedFlow<CameraEvent>,
    private val errorFlow: MutableSharedFlow<ErrorEvent>,
    private val requestFlow: MutableSharedFlow<CameraRequest>,
    private val sessionSettings: SessionSettings,
    private val cameraStateFlow: MutableStateFlow<PreviewState>,
    private val textureFlow: SharedFlow<SurfaceTexture>,
    private val closeFlow: MutableSharedFlow<CloseEvent>,
    cameraRegistry: CameraRegistry,
    cameraParams: CameraParams,
    dispatcher: CoroutineDispatcher = Dispatchers.Default,
) : ScopedController(dispatcher), CameraLifecycle {
    /**
     * Holds the last texture received from textureFlow so doStop can release it; it is null before
     * the first texture arrives and after a successful release.
     */
    private var previewTexture: SurfaceTexture? = null
    private val orientationHelper = OrientationHelper()
    private val previewListener = PreviewListener(this)
    private val camera: CameraSource

    init {
        // Front facing mode passes only FRONT; any other mode passes EXTERNAL and then BACK to the
        // factory, in that order.
        val cameras = if (cameraRegistry.facingMode() == FacingMode.FRONT) arrayOf(CameraFacing.FRONT) else
            arrayOf(CameraFacing.EXTERNAL, CameraFacing.BACK)
        val source = CameraFactory(cameraParams, previewListener, CameraOptions(cameraParams), *cameras)
        camera = source.create(context)
        // The texture collector starts once the camera is there, since it hands each texture on to it.
        launch {
            textureFlow.collect { texture ->
                previewTexture = texture
                passTextureToCamera(texture)
            }
        }
        val sizes = camera.supportedSizes
        // The settings get the sizes and preview state before the state flows are updated below.
        sessionSettings.setSizes(sizes)
        sessionSettings.setPreviewState(camera.previewState)

        cameraStateFlow.tryEmit(camera.previewState)
        stateFlow.tryEmit(camera.currentFrame)
        launch {
            frameFlow.collect {
                // Each event is a function that is called with this controller, so events act on
                // this instance directly.
                it(this@CameraController)
            }
        }
    }

    override fun doStop() {
        // Release the preview texture through the camera source
        camera.post {
            try {
                // If release throws, the exception is swallowed and the assignment below is
                // skipped, so the field keeps the texture.
                previewTexture?.release()
                previewTexture = null
            } catch (ignored: Exception) {
            }
        }
    }

    override fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
        // this.context is the Android context from the constructor, not the coroutine context
        // parameter with the same name.
        val e = CameraException(this.context, exception)
        // The tryEmit result is not checked, so whether the failure is delivered depends on how
        // errorFlow is buffered.
        errorFlow.tryEmit(ErrorEvent.Failure(e))
        super.handleCoroutineException(context, exception)
    }

    private fun passTextureToCamera(surfaceTexture: SurfaceTexture) {
        camera.setPreviewTexture(surfaceTexture)
    }
}
