/*
 * Holds four optional strings, each null by default or when absent from the JSON.
 */
package io.caf.sdk.commonsbridge.model

data class CafSDKCommonsConfirmationNextStepContentBridgeModel(
    val title: String? = null,
    val description: String? = null,
    val buttonText: String? = null,
    val image: String? = null,
)
