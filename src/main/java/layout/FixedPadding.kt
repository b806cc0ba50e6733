/*
 * Padding given as four fixed amounts: start, top, end and bottom.
 */
package layout

data class FixedPadding(val start: Float, val top: Float, val end: Float, val bottom: Float) : PaddingValues
