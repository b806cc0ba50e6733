package ui.graphics

/** A brush that paints one packed colour. */
data class SolidBrush(val value: Long)
