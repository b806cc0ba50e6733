/*
 * Holds, as constants, the key values for the Android key codes used by editing shortcuts; each
 * one is computed once, when the object is first used.
 */
package t0

import android.view.KeyEvent
import com.bumptech.glide.d_2

/** The keys that editing shortcuts are made of, as key values ([d_2.a]). */
object r0_2 {
    /**
     * From A to G, these are the key values of the letter keys A, C, H, V, Y, X and Z.
     */
    @JvmField val a: Long = d_2.a(KeyEvent.KEYCODE_A)
    @JvmField val b: Long = d_2.a(KeyEvent.KEYCODE_C)
    @JvmField val c: Long = d_2.a(KeyEvent.KEYCODE_H)
    @JvmField val d: Long = d_2.a(KeyEvent.KEYCODE_V)
    @JvmField val e: Long = d_2.a(KeyEvent.KEYCODE_Y)
    @JvmField val f: Long = d_2.a(KeyEvent.KEYCODE_X)
    @JvmField val g: Long = d_2.a(KeyEvent.KEYCODE_Z)
    /**
     * The key value of the backslash key.
     */
    @JvmField val h: Long = d_2.a(KeyEvent.KEYCODE_BACKSLASH)
    @JvmField val i: Long = d_2.a(KeyEvent.KEYCODE_DPAD_LEFT)
    @JvmField val j: Long = d_2.a(KeyEvent.KEYCODE_DPAD_RIGHT)
    @JvmField val k: Long = d_2.a(KeyEvent.KEYCODE_DPAD_UP)
    @JvmField val l: Long = d_2.a(KeyEvent.KEYCODE_DPAD_DOWN)
    /**
     * From M to P, page up, page down, home and end.
     */
    @JvmField val m: Long = d_2.a(KeyEvent.KEYCODE_PAGE_UP)
    @JvmField val n: Long = d_2.a(KeyEvent.KEYCODE_PAGE_DOWN)
    @JvmField val o: Long = d_2.a(KeyEvent.KEYCODE_MOVE_HOME)
    @JvmField val p: Long = d_2.a(KeyEvent.KEYCODE_MOVE_END)
    /**
     * From Q to S, insert and both the main and numeric keypad enter keys.
     */
    @JvmField val q: Long = d_2.a(KeyEvent.KEYCODE_INSERT)
    @JvmField val r: Long = d_2.a(KeyEvent.KEYCODE_ENTER)
    @JvmField val s: Long = d_2.a(KeyEvent.KEYCODE_NUMPAD_ENTER)
    /**
     * The T and U constants hold the backward delete and forward delete keys.
     */
    @JvmField val t: Long = d_2.a(KeyEvent.KEYCODE_DEL)
    @JvmField val u: Long = d_2.a(KeyEvent.KEYCODE_FORWARD_DEL)
    /**
     * From V to X, the dedicated paste, cut and copy keys.
     */
    @JvmField val v: Long = d_2.a(KeyEvent.KEYCODE_PASTE)
    @JvmField val w: Long = d_2.a(KeyEvent.KEYCODE_CUT)
    @JvmField val x: Long = d_2.a(KeyEvent.KEYCODE_COPY)
    /**
     * The key value of the tab key.
     */
    @JvmField val y: Long = d_2.a(KeyEvent.KEYCODE_TAB)
}
