/*
 * Reports a photo attempt as a success with a file path or an error with a message.
 */
package io.caf.sdk.caffaceliveness.providers.facetec.capture.model

import io.caf.sdk.common.androidshared.util.CafStringValue

/**
 * The interface is not sealed, so a when over it needs an else branch.
 */
interface CafFaceLivenessTakePhotoStatus {
    data class Success(val filePath: String) : CafFaceLivenessTakePhotoStatus
    data class Error(val errorMessage: CafStringValue) : CafFaceLivenessTakePhotoStatus
}
