/*
 * Holds an optional title, description and button text, each null by default.
 */
package io.caf.sdk.documentdetectorbridge.model

data class CafRetryCustomizationBridgeModel(
    val title: String? = null,
    val description: String? = null,
    val textButton: String? = null,
)
