package com.reidopitaco

import android.graphics.Bitmap

/** What the device's camera looks at in the liveness runs: a lit face (a bright oval) in the middle of a grey room. */
fun litFaceInAGreyRoom(): Bitmap {
    val width = 480
    val height = 640
    val pixels = IntArray(width * height) { i ->
        val dx = (i % width - width / 2).toDouble() / (width * 0.3)
        val dy = (i / width - height / 2).toDouble() / (height * 0.3)
        if (dx * dx + dy * dy <= 1.0) 0xFFD2B49C.toInt() else 0xFF646464.toInt()
    }
    return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
}
