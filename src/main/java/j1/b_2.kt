package j1

import android.view.KeyEvent

/** A platform key event, as the key mapping's shortcut modifier receives it. */
class b_2(@JvmField val a: KeyEvent)
