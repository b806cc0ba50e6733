package cue

import android.graphics.Bitmap
import android.text.Layout

/** A subtitle cue: text or a bitmap, with its placement as fractions of the viewport. */
class SubtitleCue(
    val text: CharSequence?,
    val textAlignment: Layout.Alignment?,
    val multiRowAlignment: Layout.Alignment?,
    val bitmap: Bitmap?,
    val line: Float,
    val lineType: Int,
    val lineAnchor: Int,
    val position: Float,
    val positionAnchor: Int,
    val textSizeType: Int,
    val textSize: Float,
    val size: Float,
    val bitmapHeight: Float,
    val windowColorSet: Boolean,
    val windowColor: Int,
    val verticalType: Int,
    val shearDegrees: Float,
)
