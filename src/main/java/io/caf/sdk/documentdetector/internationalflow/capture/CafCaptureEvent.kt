/*
 * Events for the capture screen: a flow configuration to start with, a photo result, and the take,
 * retry and accept photo actions.
 */
package io.caf.sdk.documentdetector.internationalflow.capture

import io.caf.sdk.documentdetector.internationalflow.flow.InternationalFlowConfiguration

sealed interface CafCaptureEvent {
    data class InitAndAttestation(val flowConfiguration: InternationalFlowConfiguration) : CafCaptureEvent
    data class PhotoStatus(val status: CafTakePhotoStatus) : CafCaptureEvent
    object TakePhoto : CafCaptureEvent
    object RetryPhoto: CafCaptureEvent
    object AcceptPhoto: CafCaptureEvent
}
