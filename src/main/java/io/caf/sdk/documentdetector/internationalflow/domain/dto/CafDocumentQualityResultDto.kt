/*
 * Result of a document quality check: detected type, image URL, three pass flags and a score.
 */
package io.caf.sdk.documentdetector.internationalflow.domain.dto

data class CafDocumentQualityResultDto(
    val documentType: String,
    val imageUrl: String,
    val isQualityOk: Boolean,
    val isDocTypeOk: Boolean,
    val isDocSideOk: Boolean,
    val imageScore: Double
)
