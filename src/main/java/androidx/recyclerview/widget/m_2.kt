package androidx.recyclerview.widget

/**
 * A fast scroller's state for [s]: its visible size ([q] wide, [r] high), the least size [a] that
 * gets a bar, which bars are needed ([t] vertical, [u] horizontal), the thumbs' centre and length
 * ([l], [k] vertical; [o], [n] horizontal) and the display state [v].
 */
class m_2(@JvmField val s: RecyclerView, @JvmField val a: Int) {
    @JvmField var q = 0
    @JvmField var r = 0
    @JvmField var t = false
    @JvmField var u = false
    @JvmField var v = 0
    @JvmField var k = 0
    @JvmField var l = 0
    @JvmField var n = 0
    @JvmField var o = 0

    /** Moves to display state [state] and redraws the list. */
    fun d(state: Int) {
        v = state
        s.invalidate()
    }
}
