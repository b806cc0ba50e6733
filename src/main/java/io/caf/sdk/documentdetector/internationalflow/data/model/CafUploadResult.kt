/*
 * Holds a nullable bucket and key. CafUploadResult.toDto replaces missing values with empty
 * strings.
 */
package io.caf.sdk.documentdetector.internationalflow.data.model

import za.b_2

data class CafUploadResult(
    @b_2("bucket") val bucket: String?,
    @b_2("key") val key: String?
)
