/*
 * Holds optional configuration values; every field defaults to null, which the adapter also uses
 * for absent or JSON-null keys.
 */
package io.caf.sdk.commonsbridge.model

data class CafSDKCommonsConfigurationBridgeModel(
    val presentationOrder: List<Int>? = null,
    val colorConfiguration: CafSDKCommonsColorConfigurationBridgeModel? = null,
    val nextStepContentConfiguration: CafSDKCommonsConfirmationNextStepContentBridgeModel? = null,
    val waitForAllServices: Boolean? = null,
    val enableTransitionScreens: Boolean? = null,
)
