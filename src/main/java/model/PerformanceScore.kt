package model

import android.graphics.Rect

/** A layout-shift score: its value, when, on what element, and the element's rectangles before and after. */
data class PerformanceScore(
    val score: Number,
    val timestamp: Long?,
    val targetSelector: String?,
    val previousRect: Rect?,
    val currentRect: Rect?,
)
