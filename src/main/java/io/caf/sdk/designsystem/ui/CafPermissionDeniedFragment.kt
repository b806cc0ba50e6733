/*
 * Shows a screen that reports a refused permission and offers a button that opens this app's
 * system settings page. newInstance sets the colors, a description string resource and a log
 * callback. onViewCreated logs that the screen was displayed, applies the colors and the
 * description, then wires the button. A click logs usage, launches the application-details
 * settings for the current package, and pops the back stack whether or not the launch worked.
 */
package io.caf.sdk.designsystem.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import io.caf.sdk.commons.CafColorConfiguration
import io.caf.sdk.commons.CafLogLevel
import io.caf.sdk.commons.R
import io.caf.sdk.designsystem.databinding.FragmentCafPermissionDeniedBinding
import io.caf.sdk.designsystem.util.convertStringColorToColor

class CafPermissionDeniedFragment : Fragment() {
    private var colorConfig: CafColorConfiguration? = null
    /**
     * This holds the resource id of the description; while it is null, the layout's own
     * description text is kept.
     */
    private var description: Int? = null
    private var logListener: ((CafLogLevel, Int) -> Unit)? = null

    private var _binding: FragmentCafPermissionDeniedBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentCafPermissionDeniedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Clearing the listener means log events are sent only while a view exists.
        logListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The display is logged before the colors and texts are applied, so it is reported even if
        // customization fails.
        sendLog(CafLogLevel.INFO, R.string.error_screen_displayed)
        customizeScreen(colorConfig)
        binding.btSettings.setButtonOnClickListener {
            openAppSettings()
        }
    }

    private fun openAppSettings() {
        sendLog(CafLogLevel.USAGE, R.string.settings_button_click)
        try {
            val packageName = requireContext().packageName
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                // This builds a package-scheme URI with this app's package name, which
                // ACTION_APPLICATION_DETAILS_SETTINGS uses to choose which app's details page to
                // open.
                data = Uri.parse("$PACKAGE_KEY:$packageName")
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Because this sits in finally, the top back-stack entry is popped after every click,
            // whether the settings launch succeeded or threw.
            requireActivity().supportFragmentManager.popBackStack()
        }
    }

    private fun customizeScreen(colorConfig: CafColorConfiguration?) {
        customizeColors(colorConfig)
        customizeScreenContent()
    }

    private fun customizeScreenContent() {
        // The description is resolved with getString here, so a missing resource id would throw at
        // display time rather than in newInstance.
        description?.let {
            val text = getString(it)
            binding.cafDescriptionView.setText(text)
        }
    }

    private fun customizeColors(colorConfig: CafColorConfiguration?) {
        colorConfig?.let {
            it.backgroundColor?.let { bgColor ->
                binding.root.setBackgroundColor(convertStringColorToColor(bgColor))
            }
        }
        // Unlike the completion screen, the children are called even with a null config; the title
        // and description views ignore a null config themselves.
        binding.cafTitleView.setColorConfiguration(colorConfig)
        binding.cafDescriptionView.setColorConfiguration(colorConfig)
        binding.btSettings.setColorConfiguration(colorConfig)
    }

    private fun sendLog(logLevel: CafLogLevel, @StringRes stringId: Int) {
        logListener?.invoke(logLevel, stringId)
    }

    companion object {
        private const val PACKAGE_KEY = "package"
        /**
         *
         * Creates new instance of Fragment
         *
         */
        fun newInstance(
            colorConfig: CafColorConfiguration?,
            @StringRes description: Int,
            listener: (CafLogLevel, Int) -> Unit,
        ): CafPermissionDeniedFragment {
            return CafPermissionDeniedFragment().apply {
                this.colorConfig = colorConfig
                this.description = description
                logListener = listener
            }
        }
    }
}
