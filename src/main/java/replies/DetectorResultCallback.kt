package replies

import keyboard.KeyCallback

/** Hands a result on to [target]; kind 22: whether a key event was handled, to a key callback. */
class DetectorResultCallback(private val target: Any, private val kind: Int) {
    fun onResult(handled: Boolean) {
        (target as KeyCallback).onHandled(handled)
    }
}
