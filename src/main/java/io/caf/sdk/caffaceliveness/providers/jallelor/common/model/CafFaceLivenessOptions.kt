/*
 * Immutable settings for a liveness session; certificates defaults to an empty list when none are
 * given.
 */
package io.caf.sdk.caffaceliveness.providers.jallelor.common.model

data class CafFaceLivenessOptions(
    val baseUrl: String,
    val authToken: String,
    val filter: String,
    val isUsingReverseProxy: Boolean,
    val screenCaptureEnabled: Boolean,
    val certificates: List<String> = emptyList()
)
