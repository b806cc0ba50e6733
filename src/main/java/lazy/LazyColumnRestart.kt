/*
 * Keeps every argument of one lazy column call, including its changed and defaults flags, so the
 * column can be drawn again later through SupportHelpers.renderSurface. An instance is itself a
 * (Composer, Int) function: whoever holds it calls invoke with a composer, and the stored
 * arguments go along as they were, apart from the changed flags.
 */
package lazy

import app.support.SupportHelpers
import gestures.FlingBehavior
import layout.PaddingValues
import layout.VerticalArrangement
import runtime.Composer
import scrolling.OverscrollEffect
import ui.HorizontalAlignment
import ui.Modifier

// Runs a lazy column again with the values its last run resolved.
class LazyColumnRestart(
    private val modifier: Modifier?,
    private val state: LazyListState?,
    private val contentPadding: PaddingValues?,
    private val reverseLayout: Boolean,
    private val verticalArrangement: VerticalArrangement?,
    private val horizontalAlignment: HorizontalAlignment?,
    private val flingBehavior: FlingBehavior?,
    private val userScrollEnabled: Boolean,
    private val overscrollEffect: OverscrollEffect?,
    private val content: Function1<Any?, Unit>,
    private val changed: Int,
    private val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // changed or 1 sets bit 0 on top of the stored flags, so a stored 0x10 is passed as 0x11
        // and a stored 0x11 stays 0x11.
        SupportHelpers.renderSurface(
            modifier, state, contentPadding, reverseLayout, verticalArrangement, horizontalAlignment,
            flingBehavior, userScrollEnabled, overscrollEffect, content, composer, changed or 1, defaults,
        )
    }
}
