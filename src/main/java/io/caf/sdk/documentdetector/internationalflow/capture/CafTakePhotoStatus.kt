/*
 * Outcome of one camera capture: the saved file path, or an error message that ends the flow.
 */
package io.caf.sdk.documentdetector.internationalflow.capture

import io.caf.sdk.common.androidshared.util.CafStringValue

sealed interface CafTakePhotoStatus {
    data class Success(val filePath: String) : CafTakePhotoStatus
    data class Error(val errorMessage: CafStringValue) : CafTakePhotoStatus
}
