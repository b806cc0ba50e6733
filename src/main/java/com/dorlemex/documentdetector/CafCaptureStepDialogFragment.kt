/*
 * Shows a non-cancelable popup for one document-capture step, built from a DocumentDetectorStep
 * and a DocumentDetector that newInstance stores in the arguments. onCreateDialog inflates the
 * layout, fills the image, title, subtitle and button text from the step with SDK message
 * fallbacks, applies the optional color configuration and wraps the result in an AlertDialog. The
 * OK button hides the overlay, dismisses and notifies the host, while releasing Back only notifies
 * the host. The host context must implement DialogFragmentListener, which onAttach checks before
 * any callback can run.
 */
package com.dorlemex.documentdetector

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.Window

import androidx.fragment.app.DialogFragment

import com.dorlemex.documentdetector.controller.utils.DetectOverlay
import com.dorlemex.documentdetector.databinding.PopupDocumentDetectorCafBinding
import com.dorlemex.documentdetector.input.DocumentDetector
import com.dorlemex.documentdetector.input.DocumentDetectorStep
import com.dorlemex.documentdetector.util.applyBackgroundDialog
import com.dorlemex.documentdetector.util.applyContent
import com.dorlemex.documentdetector.util.applyPrimary
import com.dorlemex.documentdetector.util.applySecondary
import com.dorlemex.documentdetector.util.loadImage

import io.caf.sdk.designsystem.util.setImageToImageView

import androidx.core.os.bundleOf

internal class CafCaptureStepDialogFragment : DialogFragment() {

    /**
     * Set in onCreateDialog and cleared in onDestroyView, so it is null outside that span.
     */
    private var binding: PopupDocumentDetectorCafBinding? = null
    /**
     * Assigned in onAttach; reading it before attach throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: DialogFragmentListener

    /**
     * Reads the step from the arguments on first use, with the typed getSerializable overload on
     * API 33+ and a cast below that; a missing or wrong-typed value throws via !!.
     */
    private val stepLazy = lazy {
        (
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getSerializable(
                    ARG_STEP,
                    DocumentDetectorStep::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                arguments?.getSerializable(ARG_STEP) as? DocumentDetectorStep
            }
        )!!
    }

    /**
     * Same lookup for the DocumentDetector argument, failing the same way when it is absent.
     */
    private val sdkParameterLazy = lazy {
        (
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getSerializable(
                    ARG_SDK_PARAM,
                    DocumentDetector::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                arguments?.getSerializable(ARG_SDK_PARAM) as? DocumentDetector
            }
        )!!
    }

    /**
     * May be null, in which case onCreateDialog skips all color styling.
     */
    private val colorConfigLazy = lazy {
        sdkParameterLazy.value.colorConfiguration
    }

    /**
     * Hides the overlay on the activity window before dismissing, then tells the host the popup
     * was closed.
     */
    private fun onCloseClick(view: View) {
        val activity = requireActivity()
        val window: Window = activity.getWindow()
        DetectOverlay.applyHideOverlay(window)
        dismiss()
        listener.onStepClosePopup()
    }

    private fun onDialogKey(di: DialogInterface, i: Int, event: KeyEvent): Boolean {
        val keyCode = i
        val action = event.action
        // Key code 4 is KEYCODE_BACK and action 1 is ACTION_UP, so only a completed, uncanceled
        // Back release is consumed and reported; every other key returns false.
        return if ((keyCode == 4 && action == 1) && !event.isCanceled) {
            listener.onStepFinishRelease()
            true
        } else {
            false
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast when the host lacks the listener, because both the click path and the key
        // path call it.
        listener = context as? DialogFragmentListener
            ?: throw IllegalArgumentException("Hosting context must implement DialogFragmentListener")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): android.app.Dialog {
        val activity = getActivity() ?: throw IllegalStateException("Activity cannot be null")
        val binding = PopupDocumentDetectorCafBinding.inflate(layoutInflater)
        this.binding = binding
        // A string illustration goes through the design-system helper with the error handler;
        // without one, the image is loaded from the step itself.
        val stringIllustration = stepLazy.value.stringIllustration
        if (stringIllustration != null) {
            setImageToImageView(stringIllustration, binding.ivDocument, com.dorlemex.documentdetector.ImageLoadErrorHandler)
        } else {
            val context = this.requireContext()
            binding.ivDocument.loadImage(context, stepLazy.value)
        }
        binding.bOK.setText(sdkParameterLazy.value.messageSettings.getPositiveButtonMessage(this.requireContext()))
        binding.tvDocumentTitle.setText(stepLazy.value.getStepLabel(this.requireContext()))
        // This default subtitle is overwritten further down when the step has its own message.
        binding.tvDocumentSubtitle.setText(
            sdkParameterLazy.value.messageSettings.getPopupDocumentSubtitleMessage(
                this.requireContext()
            )
        )
        binding.bOK.apply {
            // Discards touches that arrive while another window covers the button.
            filterTouchesWhenObscured = true
            setOnClickListener {
                onCloseClick(it)  // Encapsula o método
            }
        }

        colorConfigLazy.value?.let {
            binding.root.applyBackgroundDialog(
                it,
                R.drawable.popup_rounded_corner_caf
            )
            // applySecondary runs after applyPrimary, so any property both of them set ends with
            // the secondary value.
            binding.bOK.applyPrimary(it)
            binding.bOK.applySecondary(it)
            binding.tvDocumentTitle.applyContent(it)
            binding.tvDocumentSubtitle.applyContent(it)
        }

        // The step message wins; the SDK subtitle is set again only when stringMessage is null.
        binding.tvDocumentSubtitle.apply {
            stepLazy.value.stringMessage?.let { stringMessage ->
                setText(stringMessage)
            } ?: setText(sdkParameterLazy.value.messageSettings.getPopupDocumentSubtitleMessage(this@CafCaptureStepDialogFragment.requireContext()))
        }

        // A step-specific title replaces the SDK positive-button text set earlier.
        stepLazy.value.okButtonTitle?.let {
            binding.bOK.setText(it)
        }

        val builder = AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert)
        builder.setView(binding.root)
        // Together with setCanceledOnTouchOutside(false), neither Back nor outside taps dismiss
        // the dialog; Back is handled only by the key listener.
        builder.setCancelable(false)
        val dialog = builder.create()
        // A transparent window background leaves the inflated layout's own background as the
        // visible dialog shape.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnKeyListener { di, i, event ->
            onDialogKey(di, i, event)  // Chama a função auxiliar
        }
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the fragment keeps no inflated views after its view is torn
        // down.
        binding = null
    }

    companion object {
        private const val ARG_STEP = "ARG_STEP"
        private const val ARG_SDK_PARAM = "ARG_SDK_PARAM"

        /**
         * Puts both objects in the arguments as Serializable values, so the lazy readers can
         * restore them after the fragment is recreated.
         */
        @JvmStatic
        fun newInstance(
            step: DocumentDetectorStep,
            sdkParameter: DocumentDetector
        ): CafCaptureStepDialogFragment =
            CafCaptureStepDialogFragment().apply {
                arguments = bundleOf(
                    ARG_STEP to step,
                    ARG_SDK_PARAM to sdkParameter
                )
            }
    }
}
