/*
 * Holds a session's id and type strings and a nullable has-replay flag.
 */
package events

data class Session(val id: String, val type: String, val hasReplay: Boolean?)
