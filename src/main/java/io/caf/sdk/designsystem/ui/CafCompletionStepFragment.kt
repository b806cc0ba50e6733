/*
 * Shows the last screen of a step. It offers a continue action when another step follows and a
 * finish action otherwise. newInstance stores the colors, optional next-step content, the
 * hasNextStep flag and two callbacks on the instance; once the view exists, onViewCreated logs
 * which screen appeared, applies colors and texts, then wires the button. Image, title,
 * description and button text come from nextStepContent when a next step exists, falling back
 * field by field to the ContinueStep or FinishStep content picked by screenContent. A button click
 * logs usage and hands control back through onClickListener.
 */
package io.caf.sdk.designsystem.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import io.caf.sdk.commons.CafColorConfiguration
import io.caf.sdk.commons.CafConfirmationNextStepContent
import io.caf.sdk.commons.CafLogLevel
import io.caf.sdk.commons.R
import io.caf.sdk.designsystem.databinding.FragmentCafCompletionStepBinding
import io.caf.sdk.designsystem.util.CafCompletionStepContent
import io.caf.sdk.designsystem.util.convertStringColorToColor
import io.caf.sdk.designsystem.util.setImageToImageView

class CafCompletionStepFragment : Fragment() {

    private var _binding: FragmentCafCompletionStepBinding? = null
    /**
     * This is valid only between onCreateView and onDestroyView; reading it outside that window
     * throws because of the !!.
     */
    private val binding get() = _binding!!

    private var colorConfig: CafColorConfiguration? = null
    private var nextStepContent: CafConfirmationNextStepContent? = null
    private var hasNextStep: Boolean = false
    /**
     * This receives a log level and a string resource id rather than message text, so the receiver
     * resolves the message itself.
     */
    private var logListener: ((CafLogLevel, Int) -> Unit)? = null
    private var onClickListener: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentCafCompletionStepBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Once logListener is cleared, later sendLog calls do nothing, including those from a view
        // created again for this same instance.
        _binding = null
        logListener = null
    }

    /**
     *
     * Define the screen content based on if there is a next step or not
     * and apply customization
     *
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupScreen()
        setupButtonClickListener()
    }

    private fun setupButtonClickListener() {

        binding.btContinue.setButtonOnClickListener {
            // For hasNextStep=true a click sends next_step_button_click at USAGE level; otherwise
            // it sends finish_step_button_click. The log is sent before the callback runs.
            val logId = if (hasNextStep) {
                R.string.next_step_button_click
            } else {
                R.string.finish_step_button_click
            }
            sendLog(CafLogLevel.USAGE, logId)
            onClickListener?.invoke()
        }
    }

    private fun setupScreen() {
        // The INFO log is sent before customization, so it is reported even if applying colors or
        // texts fails afterwards.
        val logId = if (hasNextStep) {
            R.string.next_step_screen_displayed
        } else {
            R.string.finish_step_screen_displayed
        }
        sendLog(CafLogLevel.INFO, logId)
        applyCustomization()
    }

    private fun sendLog(logLevel: CafLogLevel, @StringRes stringId: Int) {
        logListener?.invoke(logLevel, stringId)
    }

    private fun applyCustomization() {
        applyColorCustomization()
        applyNextStepContentCustomization()
    }

    /**
     * Each value prefers nextStepContent only when hasNextStep is true. For example, with
     * hasNextStep=true and a null title, the ContinueStep title resource is shown; with
     * hasNextStep=false, nextStepContent is ignored entirely.
     */
    private fun applyNextStepContentCustomization() {
        val imageId = if (hasNextStep) {
            // screenContent.image is turned into a string with toString, so both branches yield
            // the String that tryToSetDynamicImageToImageView expects.
            nextStepContent?.image ?: screenContent.image.toString()
        } else {
            screenContent.image.toString()
        }
        val title = if (hasNextStep) {
            nextStepContent?.title ?: getString(screenContent.title)
        } else {
            getString(screenContent.title)
        }
        val description = if (hasNextStep) {
            nextStepContent?.description ?: getString(screenContent.description)
        } else {
            getString(screenContent.description)
        }
        val buttonText = if (hasNextStep) {
            nextStepContent?.buttonText ?: getString(screenContent.buttonText)
        } else {
            getString(screenContent.buttonText)
        }

        tryToSetDynamicImageToImageView(imageId)
        binding.cafTitleView.setText(title)
        binding.cafDescriptionView.setText(description)
        binding.btContinue.setButtonText(buttonText)
    }

    private fun tryToSetDynamicImageToImageView(imageId: String) {
        // A blank id skips loading and leaves the layout's image in place. Load failures are only
        // printed, not rethrown.
        if (imageId.isNotBlank()) {
            setImageToImageView(imageId, binding.imageView) { exception ->
                exception.printStackTrace()
            }
        }
    }

    /**
     * This is recomputed on every access from hasNextStep, so it always matches the flag set in
     * newInstance.
     */
    private val screenContent: CafCompletionStepContent
        get() {
            return if (hasNextStep) {
                CafCompletionStepContent.ContinueStep
            } else {
                CafCompletionStepContent.FinishStep
            }
        }

    private fun applyColorCustomization() {
        // Without a config, nothing is recolored and the layout defaults stay. With one, the
        // background changes only if backgroundColor is non-null, while the title, description and
        // button each receive the whole config.
        colorConfig?.let {
            it.backgroundColor?.let { bgColor ->
                binding.root.setBackgroundColor(convertStringColorToColor(bgColor))
            }
            binding.cafTitleView.setColorConfiguration(it)
            binding.cafDescriptionView.setColorConfiguration(it)
            binding.btContinue.setColorConfiguration(it)
        }
    }

    companion object {
        /**
         *
         * Creates new instance of Fragment
         *
         */
        fun newInstance(
            colorConfig: CafColorConfiguration?,
            nextStepContent: CafConfirmationNextStepContent?,
            hasNextStep: Boolean,
            listener: (CafLogLevel, Int) -> Unit,
            onClickListener: () -> Unit,
        ): CafCompletionStepFragment {
            return CafCompletionStepFragment().apply {
                this.colorConfig = colorConfig
                this.nextStepContent = nextStepContent
                this.hasNextStep = hasNextStep
                this.logListener = listener
                this.onClickListener = onClickListener
            }
        }
    }
}
