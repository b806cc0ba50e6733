/*
 * Shows a non-cancelable pop-up that mirrors upload state from a view model shared with the host
 * activity. onCreateDialog inflates the binding, subscribes observers that copy each LiveData
 * value into a view, wires the two buttons back to the view model, and applies optional color
 * settings. The DocumentDetector parameter comes from the arguments Bundle, so instances must be
 * built through newInstance. onStart then sizes the window to a fraction of the screen width.
 */
package com.dorlemex.documentdetector

import android.app.AlertDialog
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.dorlemex.documentdetector.controller.viewmodel.UploadSDKViewModel
import com.dorlemex.documentdetector.databinding.PopUpMessageBinding
import com.dorlemex.documentdetector.input.DocumentDetector
import com.dorlemex.documentdetector.util.applyBackgroundDialog
import com.dorlemex.documentdetector.util.applyContent
import com.dorlemex.documentdetector.util.applyPrimary
import com.dorlemex.documentdetector.util.applySecondary

class CafUploadPopupDialogFragment : DialogFragment() {

    /**
     * Set in onCreateDialog and cleared in onDestroyView; every observer and listener dereferences
     * it with !!, so they must only fire between those two points.
     */
    internal var binding: PopUpMessageBinding? = null

    /**
     * Scoped to the activity, so this dialog reads and writes the same state as other components
     * using that activity's provider.
     */
    private val viewModel: UploadSDKViewModel by lazy { ViewModelProvider(requireActivity()).get(UploadSDKViewModel::class.java) }

    /**
     * On API 33 and later the typed getSerializable overload is used, while older versions cast.
     * The trailing !! throws if there are no arguments or the value is not a DocumentDetector.
     */
    internal val sdkParameter: DocumentDetector by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= 33) {
                it.getSerializable(ARG_SDK_PARAM, DocumentDetector::class.java)
            } else {
                it.getSerializable(ARG_SDK_PARAM) as? DocumentDetector
            }
        }!!
    }

    /**
     * When this is null, the block that applies colors is skipped and the layout keeps its default
     * styling.
     */
    private val colorConfiguration by lazy {
        sdkParameter.colorConfiguration
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws IllegalStateException if the fragment is not attached to an activity.
        val activity = activity ?: error("Activity cannot be null")
        binding = PopUpMessageBinding.inflate(layoutInflater)

        viewModel.messagePopUpVisibility.observe(this, { visibility -> binding!!.clPopUp.isVisible = visibility })
        // The spinner shows while the request runs; a customization title or subtitle replaces the
        // message passed in.
        viewModel.serverRequesting.observe(this, { visibility -> binding!!.pbLoadingPopUp.isVisible = visibility })
        viewModel.tittlePopUpMessage.observe(this, { message -> binding!!.tvTittlePopUp.text = sdkParameter.uploadCustomization?.title ?: message })
        viewModel.subTittlePopUpMessage.observe(this, { message -> binding!!.tvSubTittlePopUp.text = sdkParameter.uploadCustomization?.subtitle ?: message })
        viewModel.subTittlePopUpVisibility.observe(this, { visibility -> binding!!.tvSubTittlePopUp.isVisible = visibility })
        viewModel.okButtonPopUpVisibility.observe(this, { visibility -> binding!!.bCancelPopUp.isVisible = visibility })
        viewModel.okButtonPopUpVisibility.observe(this, { visibility -> binding!!.bOkPopUp.isVisible = visibility })
        viewModel.okButtonPopUpMessage.observe(this, { message -> binding!!.bOkPopUp.text = message })
        viewModel.showResultIcon.observe(this, { show -> binding!!.imageView.isVisible = show })
        // True picks the success drawable and false picks the error drawable; visibility is
        // controlled separately by showResultIcon.
        viewModel.resultSuccess.observe(this, { result ->
            if (result) binding!!.imageView.setImageResource(R.drawable.ic_success_icon)
            else binding!!.imageView.setImageResource(R.drawable.ic_error_icon)
        })

        bindClickListeners()

        colorConfiguration?.let {
            binding!!.root.applyBackgroundDialog(it, R.drawable.popup_rounded_corner_caf)
            binding!!.pbLoadingPopUp.applyPrimary(it)
            binding!!.tvTittlePopUp.applyContent(it)
            binding!!.tvSubTittlePopUp.applyContent(it)
            binding!!.bOkPopUp.applyPrimary(it)
            binding!!.bOkPopUp.applySecondary(it)
            binding!!.bCancelPopUp.applyContent(it)
        }

        val builder = AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert)

        // Because the dialog is not cancelable, back presses and outside touches do not dismiss
        // it; only the button callbacks drive what happens next.
        val dialog = builder
            .setView(binding!!.root)
            .setCancelable(false)
            .create()

        // A transparent window lets the root's own rounded background, applied above, show without
        // a rectangular frame behind it.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // This runs in onStart, once the dialog window exists. For example, a screen 1080 px wide
        // gives a width of 864 px, and the height wraps the content.
        dialog?.window?.setLayout((resources.displayMetrics.widthPixels * 0.80).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)

    }

    private fun bindClickListeners() {
        binding!!.bOkPopUp.setOnClickListener { v -> onOkClick(v) }
        binding!!.bCancelPopUp.setOnClickListener { v -> onCancelClick(v) }
    }

    /**
     * The dialog does not dismiss itself here; tryAgain and close leave the next state to the view
     * model.
     */
    private fun onOkClick(view: View) {
        viewModel.tryAgain()
    }

    private fun onCancelClick(view: View) {
        viewModel.close()
    }

    companion object {

        private const val ARG_SDK_PARAM = "ARG_SDK_PARAM"

        @JvmStatic
        fun newInstance(sdkParameter: DocumentDetector) = CafUploadPopupDialogFragment().apply {
            arguments = bundleOf(
                ARG_SDK_PARAM to sdkParameter
            )
        }
    }
}
