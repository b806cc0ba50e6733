/*
 * Holds four optional texts, a title, a message and two button labels, each null by default.
 */
package io.caf.sdk.documentdetectorbridge.model

data class CafPreviewCustomizationBridgeModel(
    val title: String? = null,
    val message: String? = null,
    val okButton: String? = null,
    val tryAgainButton: String? = null,
)
