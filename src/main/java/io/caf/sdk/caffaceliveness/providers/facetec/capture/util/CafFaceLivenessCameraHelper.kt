/*
 * Binds a front-camera preview, a still-capture use case and a frame analyzer to a lifecycle, then
 * saves photos on request and reports each result through a callback. bindCamera must run first:
 * it prepares the single-thread executor and, once the camera provider future completes on the
 * main thread, assigns imageCapture and camera. takePicture depends on that imageCapture, and
 * terminate shuts down the executor that runs the analyzer. Because this is a singleton object,
 * the executor, bitmap buffer and rotation persist across every binding in the process.
 */
package io.caf.sdk.caffaceliveness.providers.facetec.capture.util

import F.Y_2
import app.dispatch.UseCaseGroup
import app.holder.d_2
import camerabuild.UseCaseBuilder
import cameraconfig.CaptureOptionKeys
import cameraconfig.ConfigKeys
import cameraconfig.ImageAnalysisConfig
import cameraconfig.LensFacingCameraFilter
import cameraconfig.ParameterSet
import cameracore.BoundCamera
import cameracore.CameraSelector
import cameracore.ImageAnalysis
import cameracore.ImageCapture
import cameracore.ImageCaptureCallback
import cameracore.ImageCaptureOutput
import cameracore.UseCaseGroupBuilder
import cameracore.ViewPort
import checks.ArgumentChecks
import compat.MainExecutorProvider
import io.caf.sdk.caffaceliveness.providers.facetec.capture.model.CafFaceLivenessResolution
import io.caf.sdk.caffaceliveness.providers.facetec.capture.model.CafFaceLivenessTakePhotoStatus
import io.caf.sdk.caffaceliveness.providers.facetec.capture.presentation.CafFaceLivenessCaptureEvent
import io.caf.sdk.common.androidshared.util.CafStringValue
import android.content.Context
import android.graphics.Bitmap
import android.util.Rational
import android.util.Size
import androidx.camera.view.PreviewView
import androidx.lifecycle.LifecycleOwner
import androidx.work.F_2
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

internal object CafFaceLivenessCameraHelper {

    private const val CAMERA_ANALYSIS_WIDTH = 1080
    private const val CAMERA_ANALYSIS_HEIGHT = 1920

    private const val DELAY_TERMINATE = 1000L

    private const val ULTRA_HD_WIDTH = 2160
    private const val ULTRA_HD_HEIGHT = 3840

    private const val QUAD_HD_WIDTH = 1440
    private const val QUAD_HD_HEIGHT = 2560

    private const val FULL_HD_WIDTH = 1080
    private const val FULL_HD_HEIGHT = 1920

    /**
     * Runs the frame analyzer; bindCamera creates it when absent or replaces it when shut down,
     * and terminate stops it.
     */
    private lateinit var executor: ExecutorService

    /**
     * Assigned only inside the provider listener of bindCamera, so calling takePicture before that
     * listener has succeeded throws UninitializedPropertyAccessException.
     */
    private lateinit var imageCapture: ImageCapture
    private var camera: BoundCamera? = null

    /**
     * Set together with bitmapBuffer from the first analyzed frame only, and kept for all later
     * frames.
     */
    private var imageRotationDegrees: Int = 0
    /**
     * Sized once from the first frame and not resized afterwards.
     */
    private lateinit var bitmapBuffer: Bitmap
    /**
     * When true, frames are closed without being copied.
     */
    private var pauseAnalysis = false

    /** Copies each analyzed frame as an RGBA bitmap into [bitmapBuffer]. */
    private fun buildImageAnalyzer(): ImageAnalysis.Analyzer =
        ImageAnalysis.Analyzer { image ->
            if (!::bitmapBuffer.isInitialized) {
                // The isInitialized check on bitmapBuffer means only the first frame reaches this
                // block.
                imageRotationDegrees = image.rotationDegrees
                bitmapBuffer = Bitmap.createBitmap(
                    image.width,
                    image.height,
                    Bitmap.Config.ARGB_8888
                )
            }

            if (pauseAnalysis) {
                // The frame must be closed here because the copy below, which closes it through
                // use, is skipped.
                image.close()
                return@Analyzer
            }

            // use closes the frame after the copy, even if the copy throws.
            image.use { bitmapBuffer.copyPixelsFromBuffer(image.a()[0].v()) }
        }

    /**
     * Maps each level to a portrait size with the larger height, e.g. QUAD_HD gives 1440 by 2560;
     * the when is exhaustive, so a new enum value will not compile until it is mapped.
     */
    private fun getResolution(resolution: CafFaceLivenessResolution): Size {
        return when (resolution) {
            CafFaceLivenessResolution.ULTRA_HD -> Size(ULTRA_HD_WIDTH, ULTRA_HD_HEIGHT)
            CafFaceLivenessResolution.QUAD_HD -> Size(QUAD_HD_WIDTH, QUAD_HD_HEIGHT)
            CafFaceLivenessResolution.FULL_HD -> Size(FULL_HD_WIDTH, FULL_HD_HEIGHT)
        }
    }

    /** Prepares infrastructure and schedules CameraX binding on UI thread. */
    fun bindCamera(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        cafCaptureCameraPreviewView: PreviewView,
        resolution: CafFaceLivenessResolution = CafFaceLivenessResolution.FULL_HD
    ): Boolean {
        // A live executor is reused, but one shut down by terminate is replaced so analysis can
        // run again after a rebind.
        if (::executor.isInitialized) {
            if (executor.isShutdown) {
                executor = Executors.newSingleThreadExecutor()
            }
        } else {
            executor = Executors.newSingleThreadExecutor()
        }

        // The return value is post's Boolean, meaning whether the block was queued on the view,
        // not whether binding succeeded.
        return cafCaptureCameraPreviewView.post {
            val cameraProviderFuture =
                F_2.u(context)
            // The listener runs on the main executor once the provider is ready, so all use-case
            // setup happens on the main thread.
            cameraProviderFuture.addListener(
                Runnable {
                    try {
                        // get does not block because the listener fires only after the future has
                        // completed.
                        val cameraProvider = cameraProviderFuture.get()
                        val preview = UseCaseBuilder(4).apply {
                            // Every use case takes the preview view's current display rotation so
                            // their outputs share one orientation.
                            setTargetRotation(cafCaptureCameraPreviewView.display.rotation)
                        }.buildPreview()

                        imageCapture = UseCaseBuilder(3).apply {
                            options.insert(CaptureOptionKeys.CAPTURE_MODE, 1)
                            options.insert(ConfigKeys.TARGET_RESOLUTION, getResolution(resolution))
                            options.insert(CaptureOptionKeys.FLASH_MODE, 2)
                            options.insert(ConfigKeys.TARGET_ROTATION, cafCaptureCameraPreviewView.display.rotation)
                            // Validates the quality value before it is stored; 90 lies in the
                            // allowed range 1 to 100.
                            ArgumentChecks.checkInRange(90, 1, 100, "jpegQuality")
                            options.insert(CaptureOptionKeys.JPEG_QUALITY, 90)
                        }.buildImageCapture()

                        // Analysis frames target 640 by 480, well below the capture size, and
                        // validate checks the built config before the use case is created.
                        val imageAnalysis = ImageAnalysis(
                            ImageAnalysisConfig(
                                ParameterSet.copyOf(
                                    UseCaseBuilder(2).options.apply {
                                        insert(ImageAnalysisConfig.OUTPUT_IMAGE_FORMAT, 2)
                                        insert(ImageAnalysisConfig.BACKPRESSURE_STRATEGY, 0)
                                        insert(ConfigKeys.TARGET_RESOLUTION, Size(640, 480))
                                        insert(ConfigKeys.TARGET_ROTATION, cafCaptureCameraPreviewView.display.rotation)
                                    }
                                )
                            ).also { ConfigKeys.validate(it) }
                        ).apply {
                            // Frames are analyzed on the executor rather than the main thread,
                            // which is why terminate can stop analysis.
                            setAnalyzer(executor, buildImageAnalyzer())
                        }

                        // The front camera.
                        val cameraSelector =
                            CameraSelector(linkedSetOf<Any>(LensFacingCameraFilter(0)))
                        // Sizes the shared viewport from the view's pixel dimensions, e.g. a 1080
                        // by 2340 view gives Rational(1080, 2340), so all three use cases crop to
                        // the same visible area.
                        val viewPort =
                            ViewPort().apply {
                                scaleType = 1
                                aspectRatio = Rational(
                                    cafCaptureCameraPreviewView.width,
                                    cafCaptureCameraPreviewView.height
                                )
                                rotation = cafCaptureCameraPreviewView.display.rotation
                                layoutDirection = 0
                            }
                        val useCaseGroup: UseCaseGroup =
                            UseCaseGroupBuilder().apply {
                                addUseCase(preview)
                                addUseCase(imageCapture)
                                addUseCase(imageAnalysis)
                                this.viewPort = viewPort
                            }.build()

                        // Earlier bindings are removed so a repeated call replaces the use cases
                        // instead of adding to them.
                        cameraProvider.unbindAll()
                        camera = cameraProvider.bindToLifecycle(
                            lifecycleOwner,
                            cameraSelector,
                            useCaseGroup
                        )
                        // The surface provider is attached after binding so the preview streams
                        // into the view.
                        preview.setSurfaceProvider(cafCaptureCameraPreviewView.surfaceProvider)
                    } catch (e: Exception) {
                        // Failures are only printed and the caller is not told; camera keeps its
                        // earlier value if binding itself throws.
                        e.printStackTrace()
                    }
                },
                MainExecutorProvider.getMainExecutor(context)
            )
        }
    }

    /** Captures picture with CameraX [imageCapture] and stores it as a JPEG in [internalFilesDir]. */
    fun takePicture(
        context: Context,
        fileName: String,
        internalFilesDir: File,
        dispatchEvent: (event: CafFaceLivenessCaptureEvent) -> Unit
    ) {
        // The extension is always appended, e.g. fileName selfie in directory /data/files yields
        // /data/files/selfie.jpg.
        val filePath = internalFilesDir.absolutePath + File.separator + fileName + ".jpg"
        val file = File(filePath)
        val outputOptions =
            d_2(file)
        // Callbacks run on the main executor, so dispatchEvent is always invoked on the main
        // thread.
        imageCapture.takePicture(
            outputOptions,
            MainExecutorProvider.getMainExecutor(context),
            object : ImageCaptureCallback {
                override fun onImageSaved(outputFileResults: ImageCaptureOutput) {
                    // The path built above is reported, not a value read from outputFileResults.
                    dispatchEvent(
                        CafFaceLivenessCaptureEvent.PhotoStatus(
                            CafFaceLivenessTakePhotoStatus.Success(
                                filePath
                            )
                        )
                    )
                }

                override fun onError(exception: Y_2) {
                    // Only the exception's message is passed on; its type and cause are dropped.
                    dispatchEvent(
                        CafFaceLivenessCaptureEvent.PhotoStatus(
                            CafFaceLivenessTakePhotoStatus.Error(
                                CafStringValue.DynamicString(exception.message.orEmpty())
                            )
                        )
                    )
                }

                override fun onCaptureStarted() {
                    // Not implemented
                }

                override fun onCaptureProcessProgressed(progress: Int) {
                    // Not implemented
                }

                override fun onPostviewBitmapAvailable(bitmap: Bitmap) {
                    // Not implemented
                }
            }
        )
    }

    /** Stops camera analysis by shutting down the [executor]. */
    fun terminate() {
        // Does nothing if bindCamera was never called or the executor is already shut down.
        if (::executor.isInitialized) {
            executor.run {
                if (!isShutdown) {
                    // shutdown refuses new frames but lets a running analysis finish; the wait
                    // below allows it up to DELAY_TERMINATE, 1000 ms, before shutdownNow
                    // interrupts it.
                    shutdown()
                    try {
                        // Wait a bit for existing tasks to terminate
                        if (!awaitTermination(
                                DELAY_TERMINATE,
                                TimeUnit.MILLISECONDS
                            )
                        ) {
                            // Force terminate all running tasks after timeout
                            shutdownNow()
                        }
                    } catch (e: InterruptedException) {
                        // If interrupted while waiting, force termination
                        shutdownNow()
                    }
                }
            }
        }
    }

}
