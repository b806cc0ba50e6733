/*
 * Checks that DeferredCall with opcode 21 hands its event to the sink registered through onListen,
 * and that after onCancel a second run delivers nothing.
 */
package com.jallelor.sdk.api

import io.caf.sdk.flutter.CafSdkPlugin
import io.flutter.plugin.common.EventChannel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeferredCallTest {
    @Test
    fun opcode21SendsTheEventToTheListeningSinkOnlyWhileItListens() {
        val plugin = CafSdkPlugin()
        val events = mutableListOf<Any?>()
        // The sink records success events only; errors and end of stream are ignored.
        plugin.onListen(null, object : EventChannel.EventSink {
            override fun success(event: Any?) {
                events += event
            }

            override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) {}

            override fun endOfStream() {}
        })
        val event = mapOf("eventName" to "CafSdkEventLog", "response" to "ready")
        DeferredCall(21, plugin, event).run()
        plugin.onCancel(null)
        // This run comes after onCancel, so the list still holding a single event shows that the
        // event was dropped.
        DeferredCall(21, plugin, event).run()
        assertEquals(listOf<Any?>(event), events)
    }
}
