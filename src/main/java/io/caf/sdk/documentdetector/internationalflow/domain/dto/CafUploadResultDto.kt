/*
 * Where an upload landed, given as a bucket name and an object key.
 */
package io.caf.sdk.documentdetector.internationalflow.domain.dto

data class CafUploadResultDto(
    val bucket: String,
    val key: String
)
