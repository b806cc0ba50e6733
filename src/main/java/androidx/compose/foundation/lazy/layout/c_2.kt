package androidx.compose.foundation.lazy.layout

/**
 * The lazy layout's item animator: [i] the disappearing items it draws, [j] the node that draws them,
 * [b] and [c] the first visible item's key and index.
 */
class c_2 {
    @JvmField var j: Any? = null
    @JvmField var b: Any? = null
    @JvmField var c: Int = -1
    @JvmField val i = ArrayList<Any?>()

    /** Drops the disappearing items, releasing each. */
    fun e() {
        for (item in i) (item as? ui.lazy.layout.MeasuredItem)?.release()
        i.clear()
    }
}
