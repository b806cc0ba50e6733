/*
 * Turns a CafDocumentDetectorSdk.Builder into a flat, mutable set of settings for one detector
 * run. Each property is read from the builder once, at construction, so later changes to the
 * builder are not seen here and assignments here do not reach the builder. The builder itself is
 * still kept as a public property, so the two can diverge after either is changed. The class is
 * open and Serializable, and serializing an instance also serializes the builder it keeps.
 */
package io.caf.sdk.documentdetector.internationalflow.flow

import com.dorlemex.documentdetector.input.CafStage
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
import io.caf.sdk.documentdetector.internationalflow.core.CafDocumentDetectorSdk
import java.io.Serializable

/**
 * Class to hold the configuration of the CAF Document Detector SDK execution.
 *
 * @param builder builder with the configuration of the CAF Document Detector SDK execution.
 */
open class FlowConfiguration(
    val builder: CafDocumentDetectorSdk.Builder
) : Serializable {

    /**
     * Takes the builder's nullable list reference as is, without substituting an empty list.
     */
    var documentSteps: List<DocumentDetectorStep>? = builder.documentSteps
    var showPopup: Boolean = builder.showPopup
    var messageSettings: MessageSettings = builder.messageSettings
    var sensorLuminositySettings: SensorLuminositySettings = builder.sensorLuminositySettings
    var sensorOrientationSettings: SensorOrientationSettings = builder.sensorOrientationSettings
    var sensorStabilitySettings: SensorStabilitySettings = builder.sensorStabilitySettings
    var proxySettings: ProxySettings? = builder.proxySettings
    var captureStages: List<CaptureStage> = builder.captureStages
    var mobileToken: String = builder.mobileToken
    var personId: String? = builder.personId
    var requestTimeout: Int = builder.requestTimeout
    var styleId: Int = builder.styleId
    var layoutId: Int = builder.layoutId
    var previewSettings: PreviewSettings = builder.previewSettings
    var showDelay: Boolean = builder.showDelay
    var delay: Int = builder.delay
    var compressQuality: Int = builder.compressQuality
    var resolution: Resolution = builder.resolution
    /**
     * Kept as the builder's raw nullable string; no parsing or validation happens here.
     */
    var getUrlExpireTime: String? = builder.getUrlExpireTime
    var useGoogleServicesVersion: Boolean = builder.useGoogleServicesVersion
    var uploadSettings: UploadSettings = builder.uploadSettings
    var useDebug: Boolean = builder.useDebug
    /**
     * Copied independently of checkAppSignature; nothing here ties the two values together.
     */
    var appSignature: Int = builder.appSignature
    var checkAppSignature: Boolean = builder.checkAppSignature
    var useDeveloperMode: Boolean = builder.useDeveloperMode
    var useAdb: Boolean = builder.useAdb
    /**
     * Also nullable and passed through unchanged, so readers must handle null themselves.
     */
    var allowedPassportCountriesList: List<CountryCodesList>? = builder.allowedPassportCountriesList
    var stage: CafStage = builder.stage
    var feedbackColors: FeedbackColors = builder.feedbackColors
}
