/*
 * Wraps M_2.l of the shared scrimColor and the input's a in a new s_2.
 */
package app.scrim

import Z0.M_2
import Z0.s_2

val ScrimBlendFunction: (s_2) -> s_2 = {
        colorValue ->
    val dstColor = colorValue.a
    val color = M_2.l(ScrimUtils.scrimColor, dstColor)
    s_2(color)
}
