/*
 * Keeps every argument of one lazy row call so the row can be drawn again later through
 * SupportHelpers.renderPreviewSurface. An instance is itself a (Composer, Int) function: invoke
 * takes a composer and passes the stored values, including the d_2 content, unchanged apart from
 * the changed flags.
 */
package lazy

import app.support.SupportHelpers
import gestures.FlingBehavior
import io.intercom.android.sdk.ui.preview.ui.d_2
import layout.HorizontalArrangement
import layout.PaddingValues
import runtime.Composer
import scrolling.OverscrollEffect
import ui.Modifier
import ui.VerticalAlignment

// Runs a lazy row again with the values its last run resolved.
class LazyRowRestart(
    private val modifier: Modifier?,
    private val state: LazyListState?,
    private val contentPadding: PaddingValues?,
    private val reverseLayout: Boolean,
    private val horizontalArrangement: HorizontalArrangement?,
    private val verticalAlignment: VerticalAlignment?,
    private val flingBehavior: FlingBehavior?,
    private val userScrollEnabled: Boolean,
    private val overscrollEffect: OverscrollEffect?,
    private val content: d_2,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // changed or 1 sets bit 0 on top of the stored flags; for example, a stored 0x10 becomes
        // 0x11. No defaults value is passed here.
        SupportHelpers.renderPreviewSurface(
            modifier, state, contentPadding, reverseLayout, horizontalArrangement, verticalAlignment,
            flingBehavior, userScrollEnabled, overscrollEffect, content, composer, changed or 1,
        )
    }
}
