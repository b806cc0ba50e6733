/*
 * Shows a non-cancelable upload prompt for one document step and reports the back-key release to
 * its host. The step and SDK parameter travel in the arguments bundle built by newInstance or
 * createArguments, and are read lazily on first use. onAttach binds the host as listener, and
 * onCreateDialog fills the inflated layout from the step and optional customization, applies
 * colors and builds the AlertDialog. onStart then sizes the window, and onDestroyView drops the
 * binding.
 */
package com.dorlemex.documentdetector

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.dorlemex.documentdetector.input.DocumentDetector
import com.dorlemex.documentdetector.input.DocumentDetectorStep
import com.dorlemex.documentdetector.databinding.PopupUploadDocumentCafBinding
import com.dorlemex.documentdetector.util.applyBackgroundDialog
import com.dorlemex.documentdetector.util.applyContent
import com.dorlemex.documentdetector.util.applyPrimary
import com.dorlemex.documentdetector.util.applySecondary
import com.dorlemex.documentdetector.util.loadImage
import io.caf.sdk.designsystem.util.setImageToImageView

internal class CafUploadStepDialogFragment : DialogFragment() {
    companion object {
        private const val ARG_STEP: String = "ARG_STEP"
        private const val ARG_SDK_PARAM: String = "ARG_SDK_PARAM"

        /**
         * Stores both values under the ARG keys, which the lazy properties below read back with
         * getSerializable.
         */
        @JvmStatic
        fun createArguments(
            step: DocumentDetectorStep,
            sdkParameter: DocumentDetector
        ): Bundle = bundleOf(ARG_STEP to step, ARG_SDK_PARAM to sdkParameter)

        @JvmStatic
        fun newInstance(
            step: DocumentDetectorStep,
            sdkParameter: DocumentDetector
        ): CafUploadStepDialogFragment = CafUploadStepDialogFragment().apply {
            arguments = createArguments(step, sdkParameter)
        }
    }

    lateinit var listener: DialogFragmentListener
    /**
     * Resolved on first access rather than at construction. API 33+ uses the typed
     * getSerializable, while older versions cast the deprecated untyped result. Missing arguments
     * or a wrong type make the trailing !! throw.
     */
    private val step: DocumentDetectorStep by lazy {
        if (Build.VERSION.SDK_INT >= 33) {
            arguments?.let { it.getSerializable(ARG_STEP, DocumentDetectorStep::class.java) }
        } else {
            @Suppress("DEPRECATION")
            arguments?.getSerializable(ARG_STEP) as? DocumentDetectorStep
        }!!
    }

    private val sdkParameter: DocumentDetector by lazy {
        if (Build.VERSION.SDK_INT >= 33) {
            arguments?.let { it.getSerializable(ARG_SDK_PARAM, DocumentDetector::class.java) }
        } else {
            @Suppress("DEPRECATION")
            arguments?.getSerializable(ARG_SDK_PARAM) as? DocumentDetector
        }!!
    }
    /**
     * Set in onCreateDialog and cleared in onDestroyView, so the !! accesses only hold between
     * those two calls.
     */
    private var binding: PopupUploadDocumentCafBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that doesn't implement the listener fails at attach time, so listener is set
        // before any key event can use it.
        this.listener = context as? DialogFragmentListener
            ?: throw IllegalArgumentException("Hosting context must implement DialogFragmentListener")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity ?: error("Activity cannot be null")
        binding = PopupUploadDocumentCafBinding.inflate(layoutInflater)

        // The step label is only the default; each customization string below replaces its text
        // only when non-null and non-empty, so a title of "" keeps the step label.
        binding!!.tvUploadDocumentTitle.text = step.getStepLabel(requireContext())
        val uploadCustomization = sdkParameter.uploadCustomization
        if (uploadCustomization != null) {
            uploadCustomization.title?.also {
                if (it.isNotEmpty()) {
                    binding!!.tvUploadDocumentTitle.text = it
                }
            }
            uploadCustomization.message?.also {
                if (it.isNotEmpty()) {
                    binding!!.tvUploadDocumentSubTitle.text = it
                }
            }
            uploadCustomization.uploadButton?.also {
                if (it.isNotEmpty()) {
                    binding!!.bUpload.text = it
                }
            }
            uploadCustomization.cancelButton?.also {
                if (it.isNotEmpty()) {
                    binding!!.bCancel.text = it
                }
            }
            // also returns its receiver, so run executes only when image is null and the
            // step-based image is loaded instead.
            uploadCustomization.image?.also { imageListConfiguration ->
                setImageToImageView(imageListConfiguration, binding!!.ivDocument) { }
            } ?: run {
                binding!!.ivDocument.loadImage(requireContext(), step)
            }
        } else {
            binding!!.ivDocument.loadImage(requireContext(), step)
        }

        // Without a color configuration the layout keeps its own colors and background.
        sdkParameter.colorConfiguration?.let { colorConfiguration ->
            binding!!.root.applyBackgroundDialog(
                colorConfiguration,
                R.drawable.popup_rounded_corner_caf
            )
            binding?.apply {
                tvUploadDocumentTitle.applyContent(colorConfiguration)
                tvUploadDocumentSubTitle.applyContent(colorConfiguration)
                bUpload.applyPrimary(colorConfiguration)
                bUpload.applySecondary(colorConfiguration)
                bCancel.applyContent(colorConfiguration)
            }
        }
        // Together with setCanceledOnTouchOutside(false), neither the back key nor an outside tap
        // dismisses the dialog; back is routed to the listener instead.
        val alertDialog = AlertDialog.Builder(
            activity,
            android.R.style.Theme_Material_Light_Dialog_Alert
        )
            .setView(binding!!.root)
            .setCancelable(false)
            .create()

        // Makes the window itself invisible so only the layout's own background shows.
        alertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        alertDialog.setCanceledOnTouchOutside(false)
        // Releasing the back key finishes the step instead of dismissing the dialog
        alertDialog.setOnKeyListener { _: DialogInterface?, i: Int, keyEvent: KeyEvent ->
            if (i == KeyEvent.KEYCODE_BACK && keyEvent.action == KeyEvent.ACTION_UP && !keyEvent.isCanceled) {
                listener.onStepFinishRelease()
                return@setOnKeyListener true
            }
            // Other keys and the back key's down event fall through to default handling.
            false
        }
        return alertDialog
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window ?: return

        // Done in onStart because the dialog window exists by then; e.g. a 1080 px wide screen
        // gives 972 px, with height wrapping the content.
        val width7 = (resources.displayMetrics.widthPixels * 0.90).toInt()
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.setLayout(width7, height)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views once the view is destroyed; any binding!! after this point would
        // throw.
        binding = null
    }
}
