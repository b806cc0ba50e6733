// Stand-in for Firebase Sessions' session event (firebase-sessions is served, with another shape): a session's start event.
package com.google.firebase.sessions

class SessionEvent(@JvmField val sessionId: String, @JvmField val timestampUs: Long)
