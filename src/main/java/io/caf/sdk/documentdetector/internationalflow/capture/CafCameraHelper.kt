/*
 * Runs the camera for document capture through CameraX. bindCamera makes sure a single-thread
 * executor exists. Then, from a task posted to the preview view, it fetches the camera provider
 * and binds preview, frame analysis and still capture to the given lifecycle owner. Analysis
 * frames are copied into a reused bitmap on that executor, and takePicture writes still photos as
 * JPEG files and reports the outcome as CafCaptureEvent.PhotoStatus. All state lives in this
 * singleton, so takePicture works only after a bind has completed, and terminate stops the
 * analysis executor.
 */
package io.caf.sdk.documentdetector.internationalflow.capture

import android.content.Context
import android.graphics.Bitmap
import android.util.Rational
import android.util.Size
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.core.UseCaseGroup
import androidx.camera.core.ViewPort
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.dorlemex.documentdetector.input.Resolution
import io.caf.sdk.common.androidshared.util.CafStringValue
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

object CafCameraHelper {
    /**
     * Allocated from the first analysis frame's width and height, then reused for every later
     * frame.
     */
    private lateinit var bitmapBuffer: Bitmap
    private lateinit var executor: ExecutorService
    private lateinit var imageCapture: ImageCapture

    private fun initCameraProvider(
        context: Context,
        cafCaptureCameraPreviewView: PreviewView,
        resolution: Resolution,
        lifecycleOwner: LifecycleOwner
    ) {
        // The provider arrives asynchronously. The listener runs on the main thread once the
        // future completes, so all binding happens there.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        cameraProviderFuture.addListener(
            { bindUseCases(cameraProviderFuture.get(), cafCaptureCameraPreviewView, resolution, lifecycleOwner) },
            ContextCompat.getMainExecutor(context),
        )
    }

    private fun bindUseCases(
        cameraProvider: ProcessCameraProvider,
        cafCaptureCameraPreviewView: PreviewView,
        resolution: Resolution,
        lifecycleOwner: LifecycleOwner
    ) {
        // Preview, capture and analysis each take the preview view's display rotation, so their
        // outputs share one orientation.
        val preview = Preview.Builder()
            .setTargetRotation(cafCaptureCameraPreviewView.display.rotation)
            .build()

        imageCapture = ImageCapture.Builder().apply {
            setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            setTargetResolution(resolution.getSize())
            setFlashMode(ImageCapture.FLASH_MODE_OFF)
            setTargetRotation(cafCaptureCameraPreviewView.display.rotation)
        }.build()

        val analyzer = ImageAnalysis.Builder().apply {
            setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_RGBA_8888)
            setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            // Analysis always targets 1080 by 1920, whatever resolution was chosen for still
            // capture.
            setTargetResolution(Size(1080, 1920))
            setTargetRotation(cafCaptureCameraPreviewView.display.rotation)
        }.let { imageAnalysisBuilder ->
            var frameCounter = 0
            var lastFpsTimestamp = System.currentTimeMillis()

            imageAnalysisBuilder.build().apply {
                // Runs on the single-thread executor, one frame at a time. With KEEP_ONLY_LATEST,
                // frames that queue up while this runs are dropped in favour of the newest.
                setAnalyzer(executor) { image ->
                    if (!::bitmapBuffer.isInitialized) {
                        bitmapBuffer = Bitmap.createBitmap(
                            image.width, image.height, Bitmap.Config.ARGB_8888
                        )
                    }

                    // Closing the image through use hands its buffer back to CameraX. Plane 0
                    // holds the RGBA pixels, which are copied straight into the bitmap.
                    image.use { bitmapBuffer.copyPixelsFromBuffer(image.planes[0].buffer) }

                    // Prints the analysis frame rate every 10 frames
                    if (++frameCounter % 10 == 0) {
                        frameCounter = 0
                        val now = System.currentTimeMillis()
                        // Ten frames divided by the elapsed seconds. For example, ten frames in
                        // 500 ms give 10 * 1000 / 500 = 20.00 FPS.
                        val fps = 10 * 1000 / (now - lastFpsTimestamp).toFloat()
                        println("FPS: ${"%.02f".format(fps)}")
                        lastFpsTimestamp = now
                    }
                }
            }
        }

        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(CameraSelector.LENS_FACING_BACK)
            .build()

        // The viewport takes the preview view's aspect ratio, so all three use cases are cropped
        // to the same visible area.
        val viewPort = ViewPort.Builder(Rational(cafCaptureCameraPreviewView.width, cafCaptureCameraPreviewView.height), cafCaptureCameraPreviewView.display.rotation).build()
        val useCaseGroup = UseCaseGroup.Builder()
            .addUseCase(preview)
            .addUseCase(analyzer)
            .addUseCase(imageCapture)
            .setViewPort(viewPort)
            .build()

        // Unbinding first drops use cases from an earlier bind, so calling bindCamera again
        // replaces the old set instead of adding to it.
        cameraProvider.unbindAll()
        cameraProvider.bindToLifecycle(
            lifecycleOwner, cameraSelector, useCaseGroup
        )

        preview.setSurfaceProvider(cafCaptureCameraPreviewView.surfaceProvider)
    }

    fun bindCamera(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        cafCaptureCameraPreviewView: PreviewView,
        resolution: Resolution = Resolution.FULL_HD
    ) : Boolean {
        // A fresh executor replaces one that terminate has shut down, so the helper can be bound
        // again after being stopped.
        if (!::executor.isInitialized || executor.isShutdown) {
            executor = Executors.newSingleThreadExecutor()
        }

        // Returns View.post's result, true when the task was queued. Setup then runs from the
        // view's queue, so width, height and display are read from the attached view.
        return cafCaptureCameraPreviewView.post {
            initCameraProvider(context, cafCaptureCameraPreviewView, resolution, lifecycleOwner)
        }
    }

    fun terminate() {
        if (!::executor.isInitialized || executor.isShutdown) return
        executor.shutdown()
        try {
            // Waits up to one second for a running analysis to finish before forcing shutdown. An
            // interrupt during the wait forces it as well.
            if (!executor.awaitTermination(1000, TimeUnit.MILLISECONDS)) {
                executor.shutdownNow()
            }
        } catch (e: InterruptedException) {
            executor.shutdownNow()
        }
    }

    /**
     * Needs imageCapture from a completed bind, since the property is lateinit and only
     * bindUseCases sets it.
     */
    fun takePicture(
        context: Context,
        fileName: String,
        internalFilesDir: File,
        dispatchEvent: (CafCaptureEvent) -> Unit
    ) {
        // For example, fileName "front" in directory /files gives /files/front.jpg.
        val path = "${internalFilesDir.absolutePath}${File.separator}${fileName}.jpg"
        val outputOptions = ImageCapture.OutputFileOptions.Builder(
            File(
                path
            ),
        ).build()

        imageCapture.takePicture(outputOptions, ContextCompat.getMainExecutor(context), object : ImageCapture.OnImageSavedCallback {
            override fun onCaptureProcessProgressed(progress: Int) {}

            override fun onPostviewBitmapAvailable(bitmap: Bitmap) {}

            override fun onError(exception: ImageCaptureException) {
                // A null exception message becomes an empty dynamic string.
                dispatchEvent(
                    CafCaptureEvent.PhotoStatus(
                        CafTakePhotoStatus.Error(
                            CafStringValue.DynamicString(
                                exception.message ?: ""
                            )
                        )
                    )
                )
            }

            override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                // Success reports the path built above, not anything read from outputFileResults.
                dispatchEvent(CafCaptureEvent.PhotoStatus(CafTakePhotoStatus.Success(path)))
            }

            override fun onCaptureStarted() {}
        })
    }

    /**
     * Sizes are given as width by height in portrait order, so QUAD_HD asks for 1440 by 2560.
     */
    private fun Resolution.getSize(): Size {
        return when (this) {
            Resolution.FULL_HD -> Size(1080, 1920)
            Resolution.QUAD_HD -> Size(1440, 2560)
            Resolution.ULTRA_HD -> Size(2160, 3840)
        }
    }
}
