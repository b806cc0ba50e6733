package app.synthetics

import android.graphics.Bitmap

object SyntheticsParser {
    // The units a cached value takes: a byte array's or bitmap's bytes, a text's length, else 1.
    @JvmStatic
    fun size(value: Any): Int = when (value) {
        is ByteArray -> value.size
        is Bitmap -> value.allocationByteCount
        is CharSequence -> value.length
        else -> 1
    }
}
