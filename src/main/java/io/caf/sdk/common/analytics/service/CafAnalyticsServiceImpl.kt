/*
 * Implements the analytics service by handing each call directly to the TelemetryClient given at
 * construction. Neither event overload adds to or changes the event and properties. Crash reports
 * pass the stack trace and callback through unchanged.
 */
package io.caf.sdk.common.analytics.service

import tracking.AnalyticsEventData
import app.properties.CafPropertiesBase
import app.telemetry.TelemetryClient
import io.caf.sdk.common.jvmshared.constants.CafStage

internal class CafAnalyticsServiceImpl(private val cafTracker: TelemetryClient) : CafAnalyticsService {
    override suspend fun sendEvent(event: AnalyticsEventData, properties: CafPropertiesBase) {
        cafTracker.trackEvent(event, properties)
    }

    // The stage is not forwarded to the tracker.
    override suspend fun sendEvent(stage: CafStage, event: AnalyticsEventData, properties: CafPropertiesBase) {
        cafTracker.trackEvent(event, properties)
    }

    override suspend fun sendCrashlytics(stackTrace: String, onFinished: (Boolean) -> Unit) {
        cafTracker.reportCrash(stackTrace, onFinished)
    }
}
