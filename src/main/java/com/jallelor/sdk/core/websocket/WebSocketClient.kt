/*
 * Opens one OkHttp websocket for a fixed request, sends binary frames over it and closes it;
 * connect must run first, since send and close read the lateinit socket it sets.
 */
package com.jallelor.sdk.core.websocket

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString.Companion.toByteString

open class WebSocketClient(private val client: OkHttpClient, private val request: Request) {
    private lateinit var socket: WebSocket


    /**
     * A second call replaces the stored socket, so the earlier one can no longer be sent to or
     * closed here.
     */
    fun connect(listener: WebSocketListener) {
        socket = client.newWebSocket(request, listener)
    }

    fun send(bytes: ByteArray) {
        socket.send(bytes.toByteString())
    }

    fun close(reason: String?) {
        // Normal closure, then stop the client's dispatcher threads
        socket.close(1000, reason).also {
            client.dispatcher.executorService.shutdown()
            "Stopped websocket client gracefull: $it"
        }
    }

    companion object Holder

}
