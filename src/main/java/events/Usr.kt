/*
 * Holds a nullable user id, name, email and anonymous id, plus a mutable map of extra properties.
 */
package events

data class Usr(
    val id: String?,
    val name: String?,
    val email: String?,
    val additionalProperties: MutableMap<String, Any?>,
    val anonymousId: String?,
) {
    companion object {
        /**
         * Names the four keys that match the dedicated fields, with anonymous_id for anonymousId.
         */
        @JvmField
        val RESERVED_PROPERTIES: Array<String> = arrayOf("id", "name", "email", "anonymous_id")
    }
}
