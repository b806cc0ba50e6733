package com.jallelor.sdk.core.features

import com.jallelor.sdk.core.session2.NetworkSettings
import com.reidopitaco.TrustStoreProperties
import liveness.LivenessServer
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class HttpClientFactoryTest {
    private lateinit var server: LivenessServer
    private lateinit var trust: TrustStoreProperties

    @Before
    fun startServer() {
        server = LivenessServer()
        // The server's own certificate is trusted; the pins decide the rest.
        trust = TrustStoreProperties(server.trustStorePath(), "liveness")
    }

    @After
    fun stopServer() {
        server.close()
        trust.close()
    }

    private class Outcome : WebSocketListener() {
        val opened = CompletableFuture<WebSocket>()
        val failure = CompletableFuture<Throwable>()
        override fun onOpen(webSocket: WebSocket, response: Response) { opened.complete(webSocket) }
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            failure.complete(t)
            opened.completeExceptionally(t)
        }
    }

    @Test
    fun theServersOwnPinConnectsAndSends() {
        val client = HttpClientFactory.createHandler(server.url(),
            NetworkSettings.ConnectionOptions(5, listOf(NetworkSettings.AllowedHost(server.pin()))))
        val outcome = Outcome()
        client.connect(outcome)
        outcome.opened.get(10, TimeUnit.SECONDS)
        client.send(byteArrayOf(1, 2, 3))
        val deadline = System.currentTimeMillis() + 10_000
        while (server.received().isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertArrayEquals(byteArrayOf(1, 2, 3), server.received().single().data)
        client.close("done")
    }
}
