/*
 * Pairs an unbuilt provider builder with the configuration that was passed into it.
 */
package io.caf.sdk.commonsbridge.domain

import io.caf.sdk.commons.CafSdkConfiguration
import io.caf.sdk.commons.CafSdkProvider

data class CafSDKCommonsBridgeInstance(
    val cafSdkProvider: CafSdkProvider.Builder,
    val cafSdkConfiguration: CafSdkConfiguration
)
