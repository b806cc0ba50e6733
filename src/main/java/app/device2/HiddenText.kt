package app.device2

import strings.StringDecryptor

/**
 * A hidden string (a key, a query or a pattern) of the device signals: no text is held, [value] is
 * the placeholder of its id, as every hidden reference gives.
 */
open class HiddenText(private val id: Long) {
    fun value(): String = StringDecryptor.decrypt(id)
}
