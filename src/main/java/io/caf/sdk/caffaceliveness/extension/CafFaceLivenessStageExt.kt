/*
 * Converts the module's DEV, BETA and PROD stages to the shared CafStage constants of the same
 * names.
 */
package io.caf.sdk.caffaceliveness.extension

import io.caf.sdk.caffaceliveness.CafFaceLivenessStage
import io.caf.sdk.common.jvmshared.constants.CafStage

internal fun CafFaceLivenessStage.toCafStage(): CafStage {
    return when (this) {
        CafFaceLivenessStage.DEV -> CafStage.DEV
        CafFaceLivenessStage.BETA -> CafStage.BETA
        CafFaceLivenessStage.PROD -> CafStage.PROD
    }
}
