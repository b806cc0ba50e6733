/*
 * Runs a camera capture screen. It checks the camera permission, starts the view model with the
 * flow configuration read from its arguments, and binds a camera preview. Taps and the action
 * returned by the preview screen go to the view model as events. The view model answers with
 * effects, which this fragment turns into UI updates, a photo capture, navigation to the preview
 * screen or a final result. Camera work goes through CafCameraHelper, which is bound after the
 * preview view is laid out and terminated when the view is destroyed. Each terminal path reports
 * to the shared listener and then finishes the hosting activity.
 */
package io.caf.sdk.documentdetector.internationalflow.capture

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.replace
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.dorlemex.documentdetector.R
import com.dorlemex.documentdetector.databinding.FragmentCafCaptureBinding
import com.dorlemex.documentdetector.output.DocumentDetectorResult
import com.dorlemex.documentdetector.output.failure.LibraryReason
import com.dorlemex.documentdetector.output.failure.PermissionReason
import io.caf.sdk.common.androidshared.util.CafStringValue
import io.caf.sdk.documentdetector.internationalflow.core.CafDocumentDetectorListener
import io.caf.sdk.documentdetector.internationalflow.core.DocumentDetectorSdkCallbackHolder
import io.caf.sdk.documentdetector.internationalflow.flow.FlowConfiguration
import io.caf.sdk.documentdetector.internationalflow.flow.InternationalFlowConfiguration
import io.caf.sdk.documentdetector.internationalflow.preview.CafPreviewFragment
import io.caf.sdk.documentdetector.internationalflow.util.PreviewAction
import kotlinx.coroutines.launch

internal class CafCaptureFragment : Fragment() {

    companion object {
        const val CONFIGURATION_KEY = "CONFIGURATION_KEY"
    }

    /**
     * This is resolved on first use, which happens in onViewCreated after the permission check. A
     * missing argument, or one of the wrong type, throws at that point.
     */
    private val configuration by lazy {
        getConfigurationFlow()
    }

    /**
     * This is read from the global holder on first use. If no listener was registered or the
     * holder yields null, the first report of failure, cancel or success throws
     * IllegalStateException instead of reaching anyone.
     */
    private val callback: CafDocumentDetectorListener by lazy {
        DocumentDetectorSdkCallbackHolder.callback?.get()
            ?: throw IllegalStateException(getString(R.string.error_callback_not_initialized))
    }

    private val internalFilesDir by lazy {
        requireContext().filesDir
    }

    private val viewModel: CafCaptureViewModel by viewModels { CafCaptureViewModel.factory }

    private var _binding: FragmentCafCaptureBinding? = null
    /**
     * This is only valid between onCreateView and onDestroyView. Reading it outside that window
     * throws NullPointerException, which is why effects are collected on the view lifecycle.
     */
    private val binding get() = _binding!!

    private val permissions = listOf(android.Manifest.permission.CAMERA)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCafCaptureBinding.inflate(inflater, container, false)

        // The listener is registered on the parent manager with this fragment as owner. Results
        // the preview screen sets under this key are therefore delivered here once this fragment
        // is started again.
        parentFragmentManager.setFragmentResultListener(CafPreviewFragment.CAF_PREVIEW_FRAGMENT_RESULT_KEY, this) { _, bundle ->
            val action = getAction(bundle)
            when (action) {
                PreviewAction.TRY_AGAIN -> viewModel.onEvent(CafCaptureEvent.RetryPhoto)
                PreviewAction.ACCEPT_PHOTO -> viewModel.onEvent(CafCaptureEvent.AcceptPhoto)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarted when it
            // returns. This keeps effect handling from touching the binding while the view is
            // stopped or destroyed.
            viewModel.uiEffect.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect { effect ->
                when (effect) {
                    is CafCaptureEffect.ShowLoading -> showLoading(effect.isLoading)
                    is CafCaptureEffect.UpdateStatusMessage -> updateStatusMessage(effect.message)
                    is CafCaptureEffect.ShowPreview -> showPreview(effect.photoPath)
                    is CafCaptureEffect.TakePhoto -> takePhoto()
                    is CafCaptureEffect.FinishWithSuccess -> finishWithSuccess()
                    is CafCaptureEffect.FinishWithError -> finishWithError(effect.message)
                }
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        // With a one-item list this checks only the camera permission. The fragment never requests
        // it, so it must already be granted.
        val hasPermissions = permissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
        if (!hasPermissions) {
            callback.onFailed(PermissionReason(android.Manifest.permission.CAMERA))
            activity?.finish()
            return
        }
        // The cast throws ClassCastException if the arguments hold any other FlowConfiguration
        // subtype.
        viewModel.onEvent(CafCaptureEvent.InitAndAttestation(configuration as InternationalFlowConfiguration))

        binding.cafCaptureCloseButton.setOnClickListener(this::onCloseClicked)
        binding.cafCaptureImageButton.setOnClickListener(this::onTakePhotoClicked)
        // post defers binding until the preview view is attached to the window.
        binding.cafCaptureCameraPreviewView.post {
            bindCameraPreview()
        }
    }

    override fun onDestroyView() {
        // The camera is released here, pairing with bindCamera, before the binding is cleared.
        CafCameraHelper.terminate()
        _binding = null
        super.onDestroyView()
    }

    private fun onCloseClicked(view: View) {
        callback.onCancelled()
        activity?.finish()
    }

    private fun bindCameraPreview() {
        CafCameraHelper.bindCamera(requireContext(), this, binding.cafCaptureCameraPreviewView)
    }

    private fun onTakePhotoClicked(view: View) {
        // The button is disabled at once so repeated taps cannot send several capture events.
        // showLoading enables it again when loading ends.
        view.isEnabled = false
        viewModel.onEvent(CafCaptureEvent.TakePhoto)
    }

    @Suppress("DEPRECATION")
    private fun getConfigurationFlow(): FlowConfiguration {
        val configuration = arguments?.let {
            // API 33 and up use the typed overload. Older versions use the deprecated call with a
            // safe cast, so a value of the wrong type becomes null and leads to the exception
            // below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(CONFIGURATION_KEY, FlowConfiguration::class.java)
            } else {
                it.getSerializable(CONFIGURATION_KEY) as? FlowConfiguration
            }
        }
        return configuration
            ?: throw IllegalArgumentException(getString(R.string.error_configuration_not_found))
    }

    // Action chosen on the preview screen; falls back to retrying when absent.
    @Suppress("DEPRECATION")
    private fun getAction(bundle: Bundle): PreviewAction {
        val action = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable("CAF_PREVIEW_FRAGMENT_ACTION_KEY", PreviewAction::class.java)
        } else {
            bundle.getSerializable("CAF_PREVIEW_FRAGMENT_ACTION_KEY") as? PreviewAction
        }
        return action ?: PreviewAction.TRY_AGAIN
    }

    private fun finishWithError(message: CafStringValue) {
        callback.onFailed(LibraryReason(message.asString(requireContext())))
        activity?.finish()
    }

    private fun finishWithSuccess() {
        callback.onSuccess(DocumentDetectorResult(0))
        activity?.finish()
    }

    private fun showLoading(isLoading: Boolean) {
        binding.cafCaptureProgressBar.isVisible = isLoading
        // The button is hidden and disabled together while loading, and both are restored when
        // isLoading is false.
        binding.cafCaptureImageButton.isVisible = !isLoading
        binding.cafCaptureImageButton.isEnabled = !isLoading
    }

    private fun showPreview(photoPath: String) {
        // This replaces the activity-level container instead of using a child manager, and adds
        // the change to the back stack so Back returns here. The preview's choice comes back
        // through the result listener set in onCreateView. If the activity is gone, nothing is
        // committed.
        activity?.supportFragmentManager?.commit {
            replace<CafPreviewFragment>(
                R.id.caf_international_flow_fragment_container,
                args = bundleOf("CAF_PREVIEW_FRAGMENT_PHOTO_KEY" to photoPath)
            )
            setReorderingAllowed(true)
            addToBackStack(null)
        }
    }

    private fun takePhoto() {
        // The photo is written under the app's internal files directory. The capture outcome is
        // reported to the view model through PhotoCaptureCallback rather than to this fragment.
        CafCameraHelper.takePicture(
            requireContext(),
            getString(R.string.document_caf),
            internalFilesDir,
            PhotoCaptureCallback(viewModel)
        )
    }

    private fun updateStatusMessage(message: CafStringValue) {
        val text = message.asString(requireContext())
        // An empty resolved string hides the status line instead of showing a blank one.
        if (text.isEmpty()) {
            binding.cafCaptureStatusMessage.visibility = View.GONE
        } else {
            binding.cafCaptureStatusMessage.text = text
            binding.cafCaptureStatusMessage.visibility = View.VISIBLE
        }
    }

}
