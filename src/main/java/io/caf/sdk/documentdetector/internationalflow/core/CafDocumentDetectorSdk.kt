package io.caf.sdk.documentdetector.internationalflow.core

import android.content.Context
import androidx.annotation.StringRes
import com.dorlemex.documentdetector.AppResources
import com.dorlemex.documentdetector.input.CafStage
import com.dorlemex.documentdetector.input.CaptureMode
import com.dorlemex.documentdetector.input.CaptureStage
import com.dorlemex.documentdetector.input.CountryCodesList
import com.dorlemex.documentdetector.input.DocumentDetectorStep
import com.dorlemex.documentdetector.input.FeedbackColors
import com.dorlemex.documentdetector.input.MessageSettings
import com.dorlemex.documentdetector.input.PreviewSettings
import com.dorlemex.documentdetector.input.ProxySettings
import com.dorlemex.documentdetector.input.Resolution
import com.dorlemex.documentdetector.input.SensorLuminositySettings
import com.dorlemex.documentdetector.input.SensorOrientationSettings
import com.dorlemex.documentdetector.input.SensorStabilitySettings
import com.dorlemex.documentdetector.input.UploadSettings
import io.caf.sdk.documentdetector.internationalflow.flow.impl.InternationalSdkFlow
import io.caf.sdk.documentdetector.internationalflow.flow.impl.NationalSdkFlow
import java.io.Serializable
import java.lang.ref.WeakReference

/**
 * Interface for starting the flow sdk.
 */
interface CafDocumentDetectorSdk {

    /**
     * Marks the start of the flow of the sdk
     */
    fun startSdk(context: Context)

    /**
     * Used to build an instance of [CafDocumentDetectorSdk]
     */
    @Suppress("TooManyFunctions")
    class Builder(internal val mobileToken: String) : Serializable {

        // Null here and in the other nullable settings below means not set. Their setters accept
        // only non-null values, so once set they cannot be cleared back to null.
        internal var documentSteps: List<DocumentDetectorStep>? = null
            // Values change only through the fluent setters below, while the flows read them
            // through internal access.
            private set
        internal var showPopup: Boolean = true
            private set
        internal var messageSettings: MessageSettings = MessageSettings()
            private set
        internal var sensorLuminositySettings: SensorLuminositySettings = SensorLuminositySettings(5)
            private set
        internal var sensorOrientationSettings: SensorOrientationSettings = SensorOrientationSettings(3.0)
            private set
        internal var sensorStabilitySettings: SensorStabilitySettings = SensorStabilitySettings(2000L, 0.5)
            private set
        // Default flow: an automatic stage with 30000, then an automatic stage with 15000, then a
        // manual stage with no such value. setCaptureStages replaces the whole list, not single
        // stages.
        internal var captureStages: List<CaptureStage> = listOf(
            CaptureStage(CaptureMode.AUTOMATIC, 30000L, true),
            CaptureStage(CaptureMode.AUTOMATIC, 15000L, false),
            CaptureStage(CaptureMode.MANUAL, null, false)
        )
            private set
        internal var requestTimeout: Int = 60
            private set
        // Resource ids; setStyle and setLayout store any Int without checking it.
        internal var styleId: Int = AppResources.style.cafDefaultStyle
            private set
        internal var layoutId = AppResources.layout.activity_document_detector
            private set
        internal var previewSettings: PreviewSettings = PreviewSettings(false)
            private set
        internal var delay: Int = 2000
            private set
        internal var compressQuality = 90
            private set
        internal var resolution: Resolution = Resolution.FULL_HD
            private set
        internal var useGoogleServicesVersion: Boolean = true
            private set
        internal var uploadSettings = UploadSettings(false)
            private set
        internal var stage: CafStage = CafStage.PROD
            private set
        internal var feedbackColors = FeedbackColors()
            private set
        internal var proxySettings: ProxySettings? = null
            private set
        internal var personId: String? = null
            private set
        internal var showDelay: Boolean = false
            private set
        internal var getUrlExpireTime: String? = null
            private set
        internal var useDebug: Boolean = false
            private set
        internal var useDeveloperMode: Boolean = false
            private set
        internal var useAdb: Boolean = false
            private set
        internal var allowedPassportCountriesList: List<CountryCodesList>? = null
            private set
        // Stays null until setIssuingCountry is called; build() relies on that null to pick the
        // national flow.
        internal var issuingCountry: String? = null
            private set
        internal var doesDocumentHaveFrontAndBackSides: Boolean = false
            private set
        // Getter without a backing field: always 0, not settable and not part of the serialized
        // state.
        internal val appSignature: Int
            get() = 0

        // Always false; no setter changes it.
        internal val checkAppSignature: Boolean
            get() = false

        /**
         * Enables the use of GooglePlay dependencies.
         * This setting is turned on by default.
         * @param enable **true** if you want to use Google version.
         */
        fun enableGoogleServices(enable: Boolean) = apply {
            this.useGoogleServicesVersion = enable
        }

        /**
         * Set a list of country acronyms. This list is used to accept only passports issued by these countries.
         */
        fun setAllowedPassportCountriesList(countryList: List<CountryCodesList>) = apply {
            // An empty list is stored as given; the Builder does not treat it as unset.
            this.allowedPassportCountriesList = countryList
        }

        /**
         * Replaces the default document capture flow, in specific cases it is necessary to customize the Capture flow
         * @param captureStages the stages to run
         */
        fun setCaptureStages(captureStages: List<CaptureStage>) = apply {
            this.captureStages = captureStages
        }

        /**
         * Compression Quality, value is a percentage, must be in the range of 80 to 100
         * @param compressQuality
         */
        fun setCompressSettings(compressQuality: Int): Builder {
            // Checked before assignment: an out-of-range value such as 79 or 101 throws
            // IllegalArgumentException and leaves the previous quality (default 90) in place. Both
            // 80 and 100 are accepted.
            require(compressQuality in 80..100) { "compressQuality is out of range." }
            this.compressQuality = compressQuality
            return this
        }

        /**
         * configuring SDK to delay screen
         */
        fun setCurrentStepDoneDelay(showDelay: Boolean, delay: Int) = apply {
            // Both values are overwritten on every call; delay is stored even when showDelay is
            // false.
            this.showDelay = showDelay
            this.delay = delay
        }

        /**
         * Configures the document steps that should be captured
         */
        fun setDocumentCaptureFlow(documentSteps: List<DocumentDetectorStep>) = apply {
            this.documentSteps = documentSteps
        }

        /**
         * Indicate if the document has a back side to be captured after front side
         * @param doesDocumentHaveFrontAndBackSides
         */
        fun setDoesDocumentHaveFrontAndBackSides(doesDocumentHaveFrontAndBackSides: Boolean) = apply {
            this.doesDocumentHaveFrontAndBackSides = doesDocumentHaveFrontAndBackSides
        }

        /**
         * Feedback color settings
         */
        fun setFeedbackColors(feedbackColors: FeedbackColors) = apply {
            this.feedbackColors = feedbackColors
        }

        /**
         * Configuration of UrlExpire time, output of SDK.
         */
        fun setGetImageUrlExpireTime(expireTime: String) = apply {
            // Stored as given; the String is not parsed or checked here.
            getUrlExpireTime = expireTime
        }

        /**
         * Sets the issuing country of the document to be captured
         */
        fun setIssuingCountry(issuingCountry: String) = apply {
            this.issuingCountry = issuingCountry
        }

        /**
         * configuring SDK to use the provided layout
         */
        fun setLayout(layoutId: Int) = apply { this.layoutId = layoutId }

        /**
         * Register listener for the SDK callbacks.
         *
         * @param listener A class that implements the [CafDocumentDetectorListener] interface.
         */
        fun setListener(listener: CafDocumentDetectorListener): Builder {
            // The listener is kept only as a weak reference in a process-wide holder, not in this
            // Serializable Builder, so it is never serialized with the Builder. The caller must
            // keep its own strong reference, or the callback can be collected before a result
            // arrives. Each call replaces the listener for every Builder.
            DocumentDetectorSdkCallbackHolder.callback = WeakReference(listener)
            return this
        }

        /**
         * Sensor settings for luminosity
         */
        fun setLuminositySensorSettings(sensorLuminositySettings: SensorLuminositySettings) = apply {
            this.sensorLuminositySettings = sensorLuminositySettings
        }

        /**
         * Sets settings for messages.
         *
         * @param messageSettings Object which holds the message settings.
         */
        fun setMessageSettings(messageSettings: MessageSettings) = apply {
            this.messageSettings = messageSettings
        }

        /**
         * setNetworkSettings.
         * @param requestTimeout is a Time Out, default value is 60.
         */
        fun setNetworkSettings(requestTimeout: Int) = apply { this.requestTimeout = requestTimeout }

        /**
         * Sensor settings for orientation
         */
        fun setOrientationSensorSettings(sensorOrientationSettings: SensorOrientationSettings) = apply {
            this.sensorOrientationSettings = sensorOrientationSettings
        }

        /**
         * Sets a person identifier
         */
        fun setPersonId(personId: String) = apply { this.personId = personId }

        /**
         * configuring SDK to show popup
         */
        fun setPopupSettings(showPopup: Boolean) = apply { this.showPopup = showPopup }

        /**
         * configuring SDK to show preview
         */
        fun setPreviewSettings(previewSettings: PreviewSettings) =
            apply {
                this.previewSettings = previewSettings
            }

        /**
         * Proxy parameters, must be an object of [ProxySettings]
         */
        fun setProxySettings(proxySettings: ProxySettings) = apply { this.proxySettings = proxySettings }

        /**
         * Resolution mode, `FULL_HD` by default
         */
        fun setResolutionSettings(resolution: Resolution) = apply { this.resolution = resolution }

        /**
         * Sensor settings for stability
         */
        fun setStabilitySensorSettings(sensorStabilitySettings: SensorStabilitySettings) = apply {
            this.sensorStabilitySettings = sensorStabilitySettings
        }

        /**
         * Configures the stage where the SDK will run
         */
        fun setStage(stage: CafStage) = apply { this.stage = stage }

        /**
         * Styles for the SDK.
         */
        fun setStyle(styleId: Int) = apply { this.styleId = styleId }

        /**
         * Upload settings for image, must be an object of [UploadSettings]
         */
        fun setUploadSettings(uploadSettings: UploadSettings) = apply { this.uploadSettings = uploadSettings }

        /**
         * Sets the use of adb.
         *
         * @param use when true, enables the adb setting.
         */
        fun setUseAdb(use: Boolean) = apply { this.useAdb = use }

        /**
         * Sets the SDK for debug type. This is used for development.
         *
         * @param enable when true, enables debug.
         */
        fun setUseDebug(enable: Boolean) = apply { this.useDebug = enable }

        /**
         * Sets the developer mode.
         *
         * @param use when true, enables developer mode.
         */
        fun setUseDeveloperMode(use: Boolean) = apply { this.useDeveloperMode = use }

        /**
         * Show or hide preview before a picture is taken
         *
         * @param title Title of the preview
         * @param subTitle Subtitle text of the preview
         * @param confirmLabel Text for confirm button
         * @param retryLabel Text for retry button
         */
        @Deprecated("Will be removed soon")
        fun showPreview(
                show: Boolean,
                @StringRes title: Int,
                @StringRes subTitle: Int,
                @StringRes confirmLabel: Int,
                @StringRes retryLabel: Int
        ) = apply {
            // Replaces the whole PreviewSettings, so anything passed to setPreviewSettings earlier
            // is discarded; whichever of the two is called last wins.
            this.previewSettings = PreviewSettings(show).apply {
                setTitle(title)
                setSubtitle(subTitle)
                setConfirmLabel(confirmLabel)
                setRetryLabel(retryLabel)
            }
        }

        /**
         * Creates an [InternationalSdkFlow] when an issuing country is set,
         * otherwise a [NationalSdkFlow], from values set in this Builder
         */
        fun build(): CafDocumentDetectorSdk = if (issuingCountry != null) {
            // Any non-null issuingCountry selects the international flow. No setter takes null, so
            // once setIssuingCountry is called this Builder always builds an InternationalSdkFlow.
            InternationalSdkFlow(
                builder = this
            )
        } else {
            NationalSdkFlow(
                builder = this
            )
        }
    }
}
