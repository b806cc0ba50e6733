package io.caf.sdk.documentdetector.internationalflow.flow.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.dorlemex.documentdetector.DocumentDetectorActivity
import com.dorlemex.documentdetector.input.DocumentDetector
import com.dorlemex.documentdetector.output.DocumentDetectorResult
import io.caf.sdk.documentdetector.internationalflow.core.CafDocumentDetectorSdk
import io.caf.sdk.documentdetector.internationalflow.core.DocumentDetectorSdkCallbackHolder
import io.caf.sdk.documentdetector.internationalflow.flow.FlowConfiguration
import io.caf.sdk.documentdetector.internationalflow.util.getSerializableExtraCompat

/**
 * The flow without an issuing country: the document detector's own capture, started from the
 * given activity for its result, which goes to the listener.
 */
internal class NationalSdkFlow(builder: CafDocumentDetectorSdk.Builder) : FlowConfiguration(builder), CafDocumentDetectorSdk {
    override fun startSdk(context: Context) {
        // The cast throws ClassCastException unless the context is a ComponentActivity, which
        // supplies the result registry used below.
        val activity = context as ComponentActivity
        // Declared before registering so that the result callback can reach its own launcher and
        // unregister it.
        var launcher: ActivityResultLauncher<Intent>? = null
        // The registry's keyed register takes no lifecycle owner, so it can be called at any time
        // but leaves unregistering to the caller; the callback does this first.
        launcher = activity.activityResultRegistry.register(
            RESULT_KEY,
            ActivityResultContracts.StartActivityForResult()
        ) { activityResult ->
            launcher?.unregister()
            // If no listener is set, or its reference is empty, the result is dropped without any
            // call.
            val listener = DocumentDetectorSdkCallbackHolder.callback?.get() ?: return@register
            val result = activityResult.data?.getSerializableExtraCompat<DocumentDetectorResult>(ud.a_2.a(-31486809515506L))
            when {
                // A result code other than RESULT_OK, or a missing result extra, counts as
                // cancellation, so onFailed is reached only with a result returned under
                // RESULT_OK.
                activityResult.resultCode != Activity.RESULT_OK || result == null -> listener.onCancelled()
                result.wasSuccessful() -> listener.onSuccess(result)
                else -> listener.onFailed(result.sdkFailure)
            }
        }
        launcher.launch(
            Intent(activity, DocumentDetectorActivity::class.java).putExtra(ud.a_2.a(-29279196325362L), toDocumentDetector())
        )
    }

    private fun toDocumentDetector(): DocumentDetector {
        val builder = DocumentDetector.Builder(mobileToken)
        // Optional settings are applied only when non-null, so the detector builder keeps its own
        // defaults for those left unset.
        documentSteps?.let { builder.setDocumentCaptureFlow(it.toTypedArray()) }
        personId?.let { builder.setPersonId(it) }
        proxySettings?.let { builder.setProxySettings(it) }
        getUrlExpireTime?.let { builder.setGetImageUrlExpireTime(it) }
        allowedPassportCountriesList?.let { builder.setAllowedPassportCountriesList(it.toTypedArray()) }
        return builder
            .setPopupSettings(showPopup)
            .setMessageSettings(messageSettings)
            .setLuminositySensorSettings(sensorLuminositySettings)
            .setOrientationSensorSettings(sensorOrientationSettings)
            .setStabilitySensorSettings(sensorStabilitySettings)
            .setCaptureStages(captureStages.toTypedArray())
            .setNetworkSettings(requestTimeout)
            .setStyle(styleId)
            .setLayout(layoutId)
            .setPreviewSettings(previewSettings)
            .setCurrentStepDoneDelay(showDelay, delay)
            .setCompressSettings(compressQuality)
            .setResolutionSettings(resolution)
            .enableGoogleServices(useGoogleServicesVersion)
            .setUploadSettings(uploadSettings)
            .setUseDebug(useDebug)
            .setUseDeveloperMode(useDeveloperMode)
            .setUseAdb(useAdb)
            .setStage(stage)
            .setFeedbackColors(feedbackColors)
            .build()
    }

    private companion object {
        const val RESULT_KEY = "caf_document_detector_national_flow"
    }
}
