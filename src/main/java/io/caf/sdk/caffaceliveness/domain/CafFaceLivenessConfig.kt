/*
 * Groups optional face-liveness options, all null by default. createBuilder forwards only the
 * non-null ones, so a null field leaves that builder setting untouched.
 */
package io.caf.sdk.caffaceliveness.domain

import android.os.Parcelable
import io.caf.sdk.caffaceliveness.CafFaceLivenessPlatform
import io.caf.sdk.caffaceliveness.CafReverseProxyConfig
import kotlinx.parcelize.Parcelize

/**
 * Lets this parcel as a field of the Parcelable CafFLConfig.
 */
@Parcelize
data class CafFaceLivenessConfig(
    val loading: Boolean? = null,
    val reverseProxyConfig: CafReverseProxyConfig? = null,
    val screenCaptureEnabled: Boolean? = null,
    val debugModeEnabled: Boolean? = null,
    val sdkType: CafFaceLivenessPlatform? = null,
    val executeFaceAuth: Boolean? = null,
    val maxRetryAttempts: Int? = null
): Parcelable{
}
