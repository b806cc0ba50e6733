// Stand-in for Firebase Sessions' session event (firebase-sessions is not served here): a session's start event.
package com.google.firebase.sessions

class SessionEvent(@JvmField val sessionId: String, @JvmField val timestampUs: Long)
