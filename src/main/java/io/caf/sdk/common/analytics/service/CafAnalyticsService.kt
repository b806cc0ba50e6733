/*
 * Defines the analytics operations: reporting a crash stack trace with a completion callback, and
 * sending an event with or without a stage. Omitted properties default to CafPropertyVariant4 with
 * both arguments null.
 */
package io.caf.sdk.common.analytics.service

import tracking.AnalyticsEventData
import app.properties.CafPropertiesBase
import app.properties.CafPropertyVariant4
import io.caf.sdk.common.jvmshared.constants.CafStage

interface CafAnalyticsService {
    suspend fun sendCrashlytics(stackTrace: String, onFinished: (Boolean) -> Unit)
    suspend fun sendEvent(event: AnalyticsEventData, properties: CafPropertiesBase = CafPropertyVariant4(null, null))
    suspend fun sendEvent(stage: CafStage, event: AnalyticsEventData, properties: CafPropertiesBase = CafPropertyVariant4(null, null))
}
