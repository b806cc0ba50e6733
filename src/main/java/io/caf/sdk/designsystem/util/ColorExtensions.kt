package io.caf.sdk.designsystem.util

import android.graphics.Color

/**
 * "#RRGGBB" or "#AARRGGBB" to a color int. Text that is not a color throws
 * IllegalArgumentException.
 */
fun convertStringColorToColor(color: String): Int = Color.parseColor(color)

@JvmName("toColor")
fun String.convertStringColorToColor(): Int = convertStringColorToColor(this)
