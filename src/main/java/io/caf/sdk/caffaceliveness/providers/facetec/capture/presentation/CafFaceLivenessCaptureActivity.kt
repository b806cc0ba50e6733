/*
 * Wires the capture screen's buttons, back press and camera permission to a view model, and turns
 * the view model's state flow into camera, visibility and status updates. Clicks send events to
 * the view model, and its TakePhoto state makes the camera helper save a picture under filesDir.
 * Each capture event goes back to the view model, whose later states decide how the screen ends.
 * The saved path is kept in photoPath and read only when FinishWithSuccess arrives. finishWith is
 * the single exit and lets only its first result through.
 */
package io.caf.sdk.caffaceliveness.providers.facetec.capture.presentation

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import io.caf.sdk.caffaceliveness.providers.facetec.FacetecResources
import io.caf.sdk.caffaceliveness.providers.facetec.capture.model.CafCaptureResult
import io.caf.sdk.caffaceliveness.providers.facetec.capture.model.CafFaceLivenessTakePhotoStatus
import io.caf.sdk.caffaceliveness.providers.facetec.capture.util.CafFaceLivenessCameraHelper
import io.caf.sdk.caffaceliveness.providers.facetec.databinding.ActivityCafCaptureBinding
import io.caf.sdk.caffaceliveness.providers.facetec.util.CafSdkEventBus
import io.caf.sdk.common.androidshared.model.CafSdkEvent
import io.caf.sdk.common.androidshared.util.CafStringValue
import io.caf.sdk.common.jvmshared.enums.CafErrorType
import kotlinx.coroutines.launch
import java.io.File

/**
 * The 2D capture screen: shows the front camera, takes one picture when the capture button is
 * clicked and sends it, base64-encoded in a [CafCaptureResult], on [CafSdkEventBus]; closing it
 * sends Cancelled, a refused camera permission or a failed picture an Error.
 */
class CafFaceLivenessCaptureActivity : AppCompatActivity() {
    private lateinit var binding: ActivityCafCaptureBinding
    private val viewModel: CafFaceLivenessCaptureViewModel by lazy {
        ViewModelProvider(this, CafFaceLivenessCaptureViewModel.Factory)[CafFaceLivenessCaptureViewModel::class.java]
    }
    /**
     * Set only when a capture succeeds. If it is still null at FinishWithSuccess, the result
     * carries a null image.
     */
    private var photoPath: String? = null
    /**
     * Latches after the first finishWith, so that a back press, a close click and error states
     * arriving together send only one result.
     */
    private var finished = false

    /**
     * Registered while the activity is being constructed, because the activity result API requires
     * registration before the activity is started.
     */
    private val cameraPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                bindCamera()
            } else {
                finishWith(
                    CafSdkEvent.Error(
                        CafStringValue.StringResource(FacetecResources.string.caf_capture_camera_permission_denied),
                        cafErrorType = CafErrorType.CameraPermission,
                    )
                )
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE is set unless the intent says screen capture is enabled. A missing extra
        // counts as false, so screenshots and recordings are blocked by default.
        if (!intent.getBooleanExtra(SCREEN_CAPTURE_ENABLED, false)) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }
        binding = ActivityCafCaptureBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.cafCaptureImageButton.setOnClickListener(CaptureButtonClickListener(this, 0))
        binding.cafCaptureCloseButton.setOnClickListener(CaptureButtonClickListener(this, 1))
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = finishWith(CafSdkEvent.Cancelled())
        })
        // Collected in lifecycleScope, so collection stops when the activity is destroyed.
        lifecycleScope.launch { viewModel.state.collect { onUiEvent(it) } }

        // With the permission already granted, the camera binds at once; otherwise the launcher
        // above either binds it or ends the screen with a CameraPermission error.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            bindCamera()
        } else {
            cameraPermission.launch(Manifest.permission.CAMERA)
        }
    }

    override fun onDestroy() {
        // The camera helper is released before the activity's own teardown.
        CafFaceLivenessCameraHelper.terminate()
        super.onDestroy()
    }

    private fun bindCamera() {
        CafFaceLivenessCameraHelper.bindCamera(this, this, binding.cafCaptureCameraPreviewView)
    }

    private fun onUiEvent(event: CafFaceLivenessCaptureUiEvent) {
        when (event) {
            // Every capture event from the helper is passed on to the view model. On success the
            // file path is stored first, so it is already set if FinishWithSuccess follows.
            CafFaceLivenessCaptureUiEvent.TakePhoto ->
                CafFaceLivenessCameraHelper.takePicture(this, PHOTO_NAME, filesDir) { captureEvent ->
                    val status = (captureEvent as? CafFaceLivenessCaptureEvent.PhotoStatus)?.status
                    if (status is CafFaceLivenessTakePhotoStatus.Success) {
                        photoPath = status.filePath
                    }
                    viewModel.onEvent(captureEvent)
                }
            CafFaceLivenessCaptureUiEvent.ShowCaptureButton -> binding.cafCaptureImageButton.visibility = View.VISIBLE
            CafFaceLivenessCaptureUiEvent.HideCaptureButton -> binding.cafCaptureImageButton.visibility = View.GONE
            CafFaceLivenessCaptureUiEvent.ShowLoading -> binding.cafCaptureProgressBar.visibility = View.VISIBLE
            CafFaceLivenessCaptureUiEvent.HideLoading -> binding.cafCaptureProgressBar.visibility = View.GONE
            CafFaceLivenessCaptureUiEvent.ShowSuccessFeedback -> showStatusIcon(FacetecResources.drawable.success_capture)
            CafFaceLivenessCaptureUiEvent.ShowErrorFeedback -> showStatusIcon(FacetecResources.drawable.error_capture)
            is CafFaceLivenessCaptureUiEvent.UpdateStatusMessage ->
                binding.cafCaptureStatusMessage.text = event.message.asString(this)
            is CafFaceLivenessCaptureUiEvent.FinishWithError -> finishWith(CafSdkEvent.Error(event.message))
            CafFaceLivenessCaptureUiEvent.FinishWithSuccess -> {
                // The whole picture is read into memory and encoded with NO_WRAP, so the base64
                // string has no line breaks.
                val image = photoPath?.let { Base64.encodeToString(File(it).readBytes(), Base64.NO_WRAP) }
                finishWith(CafSdkEvent.Success(CafCaptureResult(image).toJson()))
            }
        }
    }

    private fun showStatusIcon(drawable: Int) {
        binding.cafCaptureStatusIcon.setImageResource(drawable)
        binding.cafCaptureStatusIcon.visibility = View.VISIBLE
    }

    /** Sends the screen's one result on the bus, then closes it. */
    private fun finishWith(result: CafSdkEvent<String>) {
        if (finished) return
        finished = true
        // finish waits until sendResult returns, so the screen closes only after the result has
        // been handed to the bus.
        lifecycleScope.launch {
            CafSdkEventBus.sendResult(result)
            finish()
        }
    }

    companion object {
        private const val SCREEN_CAPTURE_ENABLED = "screenCaptureEnabled"
        private const val PHOTO_NAME = "caf_face_liveness_capture"

        @JvmStatic
        fun onCaptureClicked(activity: CafFaceLivenessCaptureActivity, view: View) {
            // The click only sends TakePhoto to the view model; the picture is taken when the view
            // model's state comes back as TakePhoto.
            activity.viewModel.onEvent(CafFaceLivenessCaptureEvent.TakePhoto)
        }

        @JvmStatic
        fun onCloseClicked(activity: CafFaceLivenessCaptureActivity, view: View) {
            // Close sends Cancelled, the same result as the back press.
            activity.finishWith(CafSdkEvent.Cancelled())
        }

        /** The posted close of the capture screen. */
        @JvmStatic
        fun s(activity: CafFaceLivenessCaptureActivity) {
            activity.finish()
        }
    }
}
