package com.jallelor.sdk.core.session2

/** The network side of a session: how its WebSocket connects. */
object NetworkSettings {
    /** One certificate pin allowed for the session's host: the base64 SHA-256 of its public key. */
    data class AllowedHost(val data: String)

    /** The connect timeout and the pins the WebSocket client checks (none: no pinning). */
    data class ConnectionOptions(val timeoutSeconds: Int, val allowedHosts: List<AllowedHost>)

    /** The track a capture sends on: the session's connection, named by the session's id. */
    data class TrackHandleRef(val session: java.util.UUID)
}
