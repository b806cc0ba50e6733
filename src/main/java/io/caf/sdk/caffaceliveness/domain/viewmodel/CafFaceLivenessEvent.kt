/*
 * Defines the sealed set of events for the face liveness flow. One event requests an SDK start and
 * carries the capture, session and endpoint settings; the other asks to finish.
 */
package io.caf.sdk.caffaceliveness.domain.viewmodel

import android.content.Context
import io.caf.sdk.common.jvmshared.constants.CafStage
import io.caf.sdk.common.jvmshared.enums.CafSdkPlatform

internal sealed interface CafFaceLivenessEvent {
    /**
     * As a data class, two requests with equal fields compare equal, and that comparison includes
     * the Context reference.
     */
    data class RequestStartSdk(
        val context: Context,
        val stage: CafStage,
        val sessionId: String,
        val sdkVersion: String,
        val sdkPlatform: CafSdkPlatform,
        val screenCaptureEnabled: Boolean,
        val mobileToken: String,
        val personId: String,
        val authBaseUrl: String?,
        val livenessBaseUrl: String?,
        val certificates: List<String>?,
        val executeFaceAuth: Boolean,
    ) : CafFaceLivenessEvent

    /**
     * A data object has a single instance and no fields, so it can be matched by identity or
     * equality.
     */
    data object FinishSdk : CafFaceLivenessEvent
}
