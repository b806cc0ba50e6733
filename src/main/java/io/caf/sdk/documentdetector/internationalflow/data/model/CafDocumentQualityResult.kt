/*
 * Internal quality result with a document type, an image URL, Boolean checks for quality, type and
 * side, and a Double image score. Every field is nullable.
 */
package io.caf.sdk.documentdetector.internationalflow.data.model

import za.b_2

internal data class CafDocumentQualityResult(
    @b_2("documentType") val documentType: String?,
    @b_2("imageUrl") val imageUrl: String?,
    @b_2("isQualityOk") val isQualityOk: Boolean?,
    @b_2("isDocTypeOk") val isDocTypeOk: Boolean?,
    @b_2("isDocSideOk") val isDocSideOk: Boolean?,
    @b_2("imageScore") val imageScore: Double?,
)
