/*
 * Bitmap extensions that each return a new bitmap for a downscale, crop or rotation;
 * BitmapConverter.croppedBitmap chains cropRect and then rotate.
 */
package com.dorlemex.documentdetector.controller.utils

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect

@JvmOverloads
fun Bitmap.resizeToSmallerExpectedSize(smallerExpectedSize: Int = 1080): Bitmap {
    // Scales only when both sides exceed the target, making the shorter side equal to it; e.g.
    // 4000x3000 at 1080 gives 1440x1080.
    if (this.width > smallerExpectedSize && this.height > smallerExpectedSize) {
        val size: IntArray

        if (this.width > this.height) {
            // landscape
            val ratio = smallerExpectedSize.toFloat() / this.height
            size = intArrayOf((this.width * ratio).toInt(), smallerExpectedSize)
        }  // portrait
        else {
            val ratio = smallerExpectedSize.toFloat() / this.width
            size = intArrayOf(smallerExpectedSize, (this.height * ratio).toInt())
        }

        return Bitmap.createScaledBitmap(this, size[0], size[1], true)
    }

    return this
}

/**
 * The rect must lie inside the bitmap, or createBitmap throws.
 */
fun Bitmap.cropRect(cropRect: Rect): Bitmap {
    return Bitmap.createBitmap(
        this,
        cropRect.left,
        cropRect.top,
        cropRect.width(),
        cropRect.height()
    )
}

fun Bitmap.rotate(degrees: Float): Bitmap {
    val matrix = Matrix()
    matrix.postRotate(degrees)
    // Filtering is on; 90 or 270 degrees swap width and height.
    return Bitmap.createBitmap(this, 0, 0, this.width, this.height, matrix, true)
}
