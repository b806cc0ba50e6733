package levels

import android.util.Log

object LevelOrder {
    /** A log priority's place from VERBOSE (0) up to ASSERT (5). */
    @JvmStatic
    fun ordinal(level: Int): Int = level - Log.VERBOSE
}
