package imaging

import android.graphics.Bitmap

object Bitmaps {
    /** The bytes that [bitmap]'s pixels take. */
    @JvmStatic
    fun byteSize(bitmap: Bitmap): Int = bitmap.allocationByteCount
}
