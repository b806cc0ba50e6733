/*
 * Builds a WebSocketClient for a URL. Its OkHttp client gets a connect timeout and, when the
 * options carry pins, a certificate pinner. The paired request sets a fixed User-Agent header;
 * buildClient decides on pinning, and createTimeoutBuilder adds the timeout to whichever builder
 * it returns.
 */
package com.jallelor.sdk.core.features

import com.jallelor.sdk.core.protected_.PinnerFactory
import com.jallelor.sdk.core.session2.NetworkSettings
import com.jallelor.sdk.core.websocket.WebSocketClient

import okhttp3.OkHttpClient
import okhttp3.Request

import java.util.concurrent.TimeUnit

internal object HttpClientFactory {

    fun createHandler(url: String, options: NetworkSettings.ConnectionOptions): WebSocketClient {
        return WebSocketClient(
            createTimeoutBuilder(url, options).build(),
            buildRequest(url)
        )
    }
    private fun buildRequest(
        url: String
    ): Request {
        return Request.Builder()
            .url(url)
            .addHeader("User-Agent", "native-face")
            .build()
    }
    /**
     * The timeout is in whole seconds, so timeoutSeconds of 10 gives a 10-second connect timeout.
     */
    private fun createTimeoutBuilder(
        url: String,
        options: NetworkSettings.ConnectionOptions
    ): OkHttpClient.Builder = buildClient(url, options)
        .connectTimeout(options.timeoutSeconds.toLong(), TimeUnit.SECONDS)
    private fun buildClient(
        host: String,
        options: NetworkSettings.ConnectionOptions
    ): OkHttpClient.Builder {
        // The set drops duplicates, so two allowed hosts sharing one pin value give a single
        // entry.
        val pins = options.allowedHosts.map { it.data }.toSet()
        // Without any pins the client is built without a certificate pinner
        if (pins.isEmpty()) return OkHttpClient.Builder()

        return createClient(host, pins)
    }
    /**
     * The pins are bound to the host that parseHost takes from the URL, not to the full URL
     * string.
     */
    private fun createClient(host: String, pins: Set<String>): OkHttpClient.Builder =
        OkHttpClient.Builder()
            .certificatePinner(PinnerFactory.build(PinnerFactory.PinConfig(host.parseHost(), pins)))
}
