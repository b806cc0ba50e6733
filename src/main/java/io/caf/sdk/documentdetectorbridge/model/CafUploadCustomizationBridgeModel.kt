/*
 * Holds seven optional upload strings and a Long messageDelay, each null unless set, as filled by
 * CafUploadCustomizationBridgeModelJsonAdapter.
 */
package io.caf.sdk.documentdetectorbridge.model

data class CafUploadCustomizationBridgeModel(
    val image: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val message: String? = null,
    val uploadButton: String? = null,
    val cancelButton: String? = null,
    val confirmButton: String? = null,
    val messageDelay: Long? = null
)
