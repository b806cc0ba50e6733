package io.caf.sdk.documentdetector.domain

import android.os.Parcelable
import com.dorlemex.documentdetector.input.CafDocumentDetectorSdkPlatform
import com.dorlemex.documentdetector.input.CountryCodesList
import com.dorlemex.documentdetector.input.DocumentDetectorStep
import com.dorlemex.documentdetector.input.ProxySettings
import com.dorlemex.documentdetector.input.UploadSettings
import kotlinx.parcelize.Parcelize

@Parcelize
data class CafDocumentDetectorConfig(
    val flow: List<DocumentDetectorStep>,

    /** Layout identifier for UI customization */
    val layoutId: Int? = null,

    /** Defines settings for resources upload */
    val uploadSettings: UploadSettings? = null,

    /** Enable manual capture button */
    val manualCaptureEnabled: Boolean? = null,

    /** The time that the manual button will be available */
    val manualCaptureTime: Int? = null,

    /** Set network requests timeout */
    val requestTimeout: Int? = null,

    /** Display popup before photo is taken */
    val showPopup: Boolean? = null,

    /** Display instructions before SDK is started */
    val instructionsEnabled: Boolean? = null,

    /** Defines proxy server settings */
    val proxySettings: ProxySettings? = null,

    /** Display the photo taken by the SDK to the user */
    val previewShow: Boolean? = null,

    /** Customizations for the document detector */
    val ddCustomizations: List<CafDDCustomization>? = null,

    val getUrlExpireTime: String? = null,

    /** Allowed countries for passport processing */
    val allowedPassportCountryList: List<CountryCodesList>? = null,

    val sdkType: CafDocumentDetectorSdkPlatform? = null,

    val useDebug: Boolean? = null,
    val useDeveloperMode: Boolean? = null,
    val useAdb: Boolean? = null,
    val maxRetryCount: Int? = null,
): Parcelable
