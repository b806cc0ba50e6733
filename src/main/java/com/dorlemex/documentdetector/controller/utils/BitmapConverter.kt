package com.dorlemex.documentdetector.controller.utils

import exif.ExifReader
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.media.Image
import java.io.File
import java.io.IOException

object BitmapConverter {

    /**
     * Transforms the mediaImage in a bitmap, then crops and rotates it
     *
     * @param mediaImage [Image] target media image.
     * @param cropRect [Rect] target crop [Bitmap].
     * @param rotationDegrees [Float] target rotation degree [Bitmap].
     *
     * @return Bitmap
     */
    @Synchronized
    @JvmStatic
    fun croppedBitmap(mediaImage: Image, cropRect: Rect, rotationDegrees: Float): Bitmap {
        // ARGB_8888 uses 4 bytes per pixel, so plane 0 must hold at least width * height * 4 bytes
        // or copyPixelsFromBuffer throws.
        val bitmap =
            Bitmap.createBitmap(mediaImage.width, mediaImage.height, Bitmap.Config.ARGB_8888)
        bitmap.copyPixelsFromBuffer(mediaImage.planes[0].buffer)
        // The crop runs before the rotation, so cropRect is in the coordinates of the unrotated
        // image.
        return bitmap.cropRect(cropRect).rotate(rotationDegrees)
    }

    /**
     * Method to generate a preview bitmap from a file
     *
     * @param path The path of the bitmap.
     *
     * @return Bitmap, or null if it could not be generated
     */
    @Synchronized
    @JvmStatic
    fun generatePreviewBitmap(path: String): Bitmap? {
        // Every Throwable, including OutOfMemoryError while decoding, ends as a null result.
        return try {
            val file = File(path)
            val ei = ExifReader(path)
            val orientation = ei.readIntAttribute(0, "Orientation")

            // 0 is the default passed to readIntAttribute, so a missing Orientation tag also takes
            // this branch with no rotation.
            if (orientation == 0) {
                Bitmap.createBitmap(Utils.decodeSampledBitmapFromFile(file.absolutePath, 400, 400))
            } else {
                val matrix = Matrix()
                val rotationAngle = BitmapConverter.getOrientation(path)
                matrix.postRotate(rotationAngle.toFloat())

                val oldBitmap = Utils.decodeSampledBitmapFromFile(file.absolutePath, 400, 400)

                // Filtering smooths the rotated pixels; a 90 or 270 degree turn swaps width and
                // height.
                Bitmap.createBitmap(
                    oldBitmap,
                    0, 0,
                    oldBitmap.width, oldBitmap.height,
                    matrix,
                    true
                )
            }
        } catch (t: Throwable) {
            null
        }
    }

    /**
     * Returns 0 when reading the EXIF data throws an IOException.
     */
    private fun getOrientation(path: String): Int {
        var result = 0

        try {
            val orientation = ExifReader(path).readIntAttribute(0, "Orientation")
            // EXIF orientation: 3 = rotated 180, 6 = rotated 90
            when (orientation) {
                3 -> result = 180
                6 -> result = 90
                8 -> result = 270
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return result
    }
}
