/*
 * Holds four optional upload status strings, each null unless set.
 */
package io.caf.sdk.documentdetectorbridge.model

data class CafUploadMessagesCustomizationBridgeModel(
    val sending: String? = null,
    val verifyingIntegrity: String? = null,
    val processingData: String? = null,
    val almostDone: String? = null
)
