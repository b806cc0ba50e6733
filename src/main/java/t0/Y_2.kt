package t0

import android.view.KeyEvent

/** Maps a key press to the editing command it stands for, or null when it stands for none. */
interface Y_2 {
    fun d(event: KeyEvent): X_2?
}
