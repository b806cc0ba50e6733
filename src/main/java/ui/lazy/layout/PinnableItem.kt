package ui.lazy.layout

import runtime.RuntimeToken

/**
 * An item that can be pinned: pinned, it is in [pinnedItems] and keeps its parent pinned too
 * ([parentHandle]).
 */
class PinnableItem(val key: Any?, val pinnedItems: PinnableList) {
    var index: Int = -1
    var pinCount: Int = 0
    var parentHandle: PinnableItem? = null
    /** The parent item, as a state. */
    val parentState: Q0.p_2 = androidx.compose.runtime.d_2.i(null, RuntimeToken.STRUCTURAL)

    fun pin() {
        if (pinCount == 0) {
            pinnedItems.items.add(this)
            val parent = parentState.value as PinnableItem?
            parent?.pin()
            parentHandle = parent
        }
        pinCount++
    }

    fun release() {
        check(pinCount > 0) { "Release should only be called once" }
        pinCount--
        if (pinCount == 0) {
            pinnedItems.items.remove(this)
            parentHandle?.release()
            parentHandle = null
        }
    }

    /** Releases every pin when the item leaves the composition. */
    fun onDisposed() {
        while (pinCount > 0) release()
    }
}
