/*
 * Builds the SDK's analytics service. provideCafAnalytics hands its session, platform, stage,
 * token, person and SDK details to the private provideCafTracker, which creates a TelemetryClient.
 * provideCafAnalytics then wraps that client in CafAnalyticsServiceImpl. Every call creates a
 * fresh client and service, and the object holds no state between calls.
 */
package io.caf.sdk.common.analytics.di

import tracking.Platform
import app.telemetry.TelemetryClient
import io.caf.sdk.common.analytics.service.CafAnalyticsService
import io.caf.sdk.common.analytics.service.CafAnalyticsServiceImpl
import io.caf.sdk.common.analytics.util.getClientIdFromMobileToken
import io.caf.sdk.common.jvmshared.constants.CafStage
import io.caf.sdk.common.jvmshared.enums.CafSdkPlatform

object CafAnalyticsModule {

    private fun provideCafTracker(
        sessionId: String,
        platform: CafSdkPlatform,
        stage: CafStage,
        mobileToken: String,
        personId: String?,
        sdkName:String,
        sdkVersion: String
    ): TelemetryClient {
        // Translates the SDK platform into the tracker's Platform. Any CafSdkPlatform value other
        // than the three listed falls back to NATIVE_ANDROID.
        val sdkPlatform = when (platform) {
            CafSdkPlatform.NATIVE_ANDROID -> Platform.NATIVE_ANDROID
            CafSdkPlatform.REACT_NATIVE_ANDROID -> Platform.REACT_NATIVE_ANDROID
            CafSdkPlatform.FLUTTER_ANDROID -> Platform.FLUTTER_ANDROID
            else -> Platform.NATIVE_ANDROID
        }
        // The stage is passed as its enum name. The client id is derived from the mobile token,
        // and the full token is passed as well.
        return TelemetryClient(
            sessionId,
            sdkPlatform,
            stage.name,
            getClientIdFromMobileToken(mobileToken),
            mobileToken,
            personId,
            sdkName,
            sdkVersion
        )
    }

    fun provideCafAnalytics(
        sessionId: String,
        platform: CafSdkPlatform,
        stage: CafStage,
        mobileToken: String,
        personId: String?,
        sdkName: String,
        sdkVersion: String
    ): CafAnalyticsService {
        return CafAnalyticsServiceImpl(
            provideCafTracker(
                sessionId,
                platform,
                stage,
                mobileToken,
                personId,
                sdkName,
                sdkVersion
            )
        )
    }

}
