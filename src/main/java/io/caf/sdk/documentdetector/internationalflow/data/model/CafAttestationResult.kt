/*
 * Holds an attestation result's requestId, customerHash and attestation text, each of which may be
 * null.
 */
package io.caf.sdk.documentdetector.internationalflow.data.model

import za.b_2

data class CafAttestationResult(
    @b_2("requestId") val requestId: String?,
    @b_2("customerHash") val customerHash: String?,
    @b_2("attestation") val attestation: String?,
)
