/*
 * Identifies one uploaded document by its bucket, key and side value.
 */
package io.caf.sdk.documentdetector.internationalflow.domain.dto

data class CafUploadedDocumentDto(
    val bucket: String,
    val key: String,
    val documentSide: String
)
