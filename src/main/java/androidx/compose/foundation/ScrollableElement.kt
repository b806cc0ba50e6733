package androidx.compose.foundation

import gestures.FlingBehavior
import gestures.Orientation
import scrolling.OverscrollEffect
import scrolling.ScrollState
import ui.Modifier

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
