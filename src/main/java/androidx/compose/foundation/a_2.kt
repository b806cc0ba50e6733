/*
 * Wraps the scroll setup: e adds a ScrollableElement, built from the state, orientation, enabled
 * and direction flags, fling behavior, interaction source and overscroll effect, after whatever
 * the given modifier already holds.
 */
package androidx.compose.foundation

import gestures.FlingBehavior
import gestures.Orientation
import scrolling.OverscrollEffect
import scrolling.ScrollState
import ui.Modifier

// Scrollable under the short name the files use.
object a_2 {
    /**
     * Returns modifier.then(element), so the scroll element runs after any earlier elements of the
     * chain.
     */
    @JvmStatic
    fun e(
        modifier: Modifier,
        state: ScrollState,
        orientation: Orientation,
        enabled: Boolean,
        reverseDirection: Boolean,
        flingBehavior: FlingBehavior?,
        interactionSource: Any?,
        useLocalOverscroll: Boolean,
        overscrollEffect: OverscrollEffect?,
        bringIntoViewSpec: Any?,
    ): Modifier = modifier.then(
        ScrollableElement(state, orientation, enabled, reverseDirection, flingBehavior, interactionSource, overscrollEffect),
    )

    // Makes the element it decorates scroll state along orientation.
    class ScrollableElement(
        val state: ScrollState,
        val orientation: Orientation,
        val enabled: Boolean,
        val reverseDirection: Boolean,
        val flingBehavior: FlingBehavior?,
        val interactionSource: Any?,
        val overscrollEffect: OverscrollEffect?,
    ) : Modifier
}
