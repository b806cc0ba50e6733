package j1

import android.view.KeyEvent
import com.bumptech.glide.d_2

object c_2 {
    /** The key value of the key the event is about. */
    @JvmStatic
    fun r(event: KeyEvent): Long = d_2.a(event.keyCode)
}
