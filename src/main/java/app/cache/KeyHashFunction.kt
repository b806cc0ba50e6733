/*
 * Turns a String cache key into stable text: a name-based UUID of its bytes, or the key's hashCode
 * as text if building the UUID throws InternalError.
 */
package app.cache

import java.util.UUID

class KeyHashFunction : (Any) -> String {

    override fun invoke(key: Any): String {
        return try {
            // The same string always yields the same 36-character UUID text, and any key must be a
            // String for the cast to pass.
            UUID.nameUUIDFromBytes((key as String).toByteArray()).toString()
        } catch (error: InternalError) {
            key.hashCode().toString()
        }
    }

    companion object {
        @JvmStatic
        val instance = KeyHashFunction()
    }

}
