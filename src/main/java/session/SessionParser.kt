package session

/**
 * The current session's values, set by the telemetry client and read into every encoded
 * properties object. Null until a client sets them.
 */
object SessionParser {
    var platform: String? = null
    var clientId: String? = null
    var personId: String? = null
    var sessionId: String? = null
}
