/*
 * Holds the non-null bucket, key and document side of one uploaded document.
 * CafDocumentQualityParams lists these as images.
 */
package io.caf.sdk.documentdetector.internationalflow.data.model

import za.b_2

data class CafUploadedDocument(
    @b_2("bucket") val bucket: String,
    @b_2("key") val key: String,
    @b_2("documentSide") val documentSide: String
)
