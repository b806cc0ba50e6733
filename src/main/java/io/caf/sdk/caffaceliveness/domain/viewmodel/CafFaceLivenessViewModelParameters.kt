/*
 * Bundles what a face liveness view model is built with: context, stage, SDK version and platform,
 * capture and face-auth flags, token, person id, and nullable base URLs and certificates.
 */
package io.caf.sdk.caffaceliveness.domain.viewmodel

import android.content.Context
import io.caf.sdk.common.jvmshared.constants.CafStage
import io.caf.sdk.common.jvmshared.enums.CafSdkPlatform

internal data class CafFaceLivenessViewModelParameters(
    val context: Context,
    val stage: CafStage,
    val sdkVersion: String,
    val sdkPlatform: CafSdkPlatform,
    val screenCaptureEnabled: Boolean,
    val mobileToken: String,
    val personId: String,
    val authBaseUrl: String?,
    val livenessBaseUrl: String?,
    val certificates: List<String>?,
    val executeFaceAuth: Boolean
)
