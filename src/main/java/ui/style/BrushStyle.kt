/*
 * A Style pairing a solid brush with alpha, reporting Color.Unspecified as its packed size.
 */
package ui.style

import ui.graphics.Color
import ui.graphics.SolidBrush

data class BrushStyle(
    override val value: SolidBrush,
    override val alpha: Float
) : Style {
    override val packedSize: Long
        get() = Color.Unspecified
}
