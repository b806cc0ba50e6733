package memory

import android.view.KeyEvent
import keyboard.KeyCallback

/** Takes key events and tells [KeyCallback] whether they were handled. */
interface CacheListener {
    fun dispatchKeyEvent(event: KeyEvent, callback: KeyCallback)
}
