/*
 * Extension that stores the face liveness config in the process-wide CafFLConfig singleton and
 * returns the receiver for chaining, so the last call wins for all users.
 */
package io.caf.sdk.caffaceliveness

import io.caf.sdk.caffaceliveness.domain.CafFLConfig
import io.caf.sdk.caffaceliveness.domain.CafFaceLivenessConfig
import io.caf.sdk.commons.CafSdkConfiguration

fun CafSdkConfiguration.setFaceLivenessConfig(faceLivenessConfig: CafFaceLivenessConfig): CafSdkConfiguration {
    CafFLConfig.instance.faceLivenessConfig = faceLivenessConfig
    return this
}
