package io.caf.sdk.caffaceliveness

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Configuration for Reverse Proxy.
 *
 * Allows the service to be used at a custom base URL.
 *
 * @param authBaseUrl Base URL for the Authentication.
 * @param livenessBaseUrl Base URL for the Liveness.
 * @param certificates Certificates for these endpoints.
 *
 */
@Parcelize
data class CafReverseProxyConfig(
    val authBaseUrl: String? = null,
    val livenessBaseUrl: String? = null,
    val certificates: List<String>? = null
) : Parcelable
