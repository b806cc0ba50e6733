package androidx.compose.foundation

import scrolling.ScrollState
import ui.Modifier

// Lays out its content with its full size and offsets it by the scroll position.
class ScrollingLayoutElement(val scrollState: ScrollState, val isReversed: Boolean) : Modifier
