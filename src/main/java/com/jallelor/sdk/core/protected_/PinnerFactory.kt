package com.jallelor.sdk.core.protected_

import okhttp3.CertificatePinner

/** Builds OkHttp's CertificatePinner for one host from base64 SHA-256 public-key pins. */
internal object PinnerFactory {
    data class PinConfig(val host: String, val pins: Set<String>)

    fun build(config: PinConfig): CertificatePinner =
        CertificatePinner.Builder()
            .apply { config.pins.forEach { add(config.host, "sha256/$it") } }
            .build()
}
