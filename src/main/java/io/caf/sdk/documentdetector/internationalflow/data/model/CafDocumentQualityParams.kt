/*
 * Pairs a list of uploaded documents with a document type and a country code. All three fields are
 * non-null.
 */
package io.caf.sdk.documentdetector.internationalflow.data.model

import za.b_2

data class CafDocumentQualityParams(
    @b_2("images") val images: List<CafUploadedDocument>,
    @b_2("documentType") val documentType: String,
    @b_2("countryCode") val countryCode: String,
)
