// Stand-in for Firebase Sessions' event logger (firebase-sessions is not served here): writes a session event as the
// JSON bytes the transport sends.
package com.google.firebase.sessions

import org.json.JSONObject

class EventGDTLogger {
    companion object {
        @JvmStatic
        fun a(logger: EventGDTLogger, event: SessionEvent): ByteArray =
            JSONObject().put("session_id", event.sessionId).put("event_timestamp_us", event.timestampUs).toString().toByteArray()
    }
}
