package camera

import android.util.Range

object FrameRates {
    // No frame rate asked for.
    @JvmField
    val UNSPECIFIED: Range<Int> = Range(0, 0)
}
