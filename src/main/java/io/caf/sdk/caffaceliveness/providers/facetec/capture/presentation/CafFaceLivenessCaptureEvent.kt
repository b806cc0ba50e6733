/*
 * Requests the capture screen sends to the view model's onEvent: ask for a photo, report how
 * saving it went, or accept it.
 */
package io.caf.sdk.caffaceliveness.providers.facetec.capture.presentation

import io.caf.sdk.caffaceliveness.providers.facetec.capture.model.CafFaceLivenessTakePhotoStatus

sealed interface CafFaceLivenessCaptureEvent {
    data class PhotoStatus(
        val status: CafFaceLivenessTakePhotoStatus,
    ) : CafFaceLivenessCaptureEvent

    object TakePhoto : CafFaceLivenessCaptureEvent

    object AcceptPhoto : CafFaceLivenessCaptureEvent
}
