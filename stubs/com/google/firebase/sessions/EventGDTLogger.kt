// Stand-in for Firebase Sessions (a closed service, not served here): writes a session event as the JSON
// bytes the transport sends.
package com.google.firebase.sessions

class EventGDTLogger {
    companion object {
        @JvmStatic
        fun a(logger: EventGDTLogger, event: SessionEvent): ByteArray =
            "{\"session_id\":\"${event.sessionId}\",\"event_timestamp_us\":${event.timestampUs}}".toByteArray()
    }
}
