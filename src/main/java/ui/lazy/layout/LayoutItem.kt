package ui.lazy.layout

/** A measured lazy-layout item as the animator sees it. */
interface LayoutItem {
    fun getOffset(index: Int): Long
    fun isVertical(): Boolean
    fun getPlaceablesCount(): Int
    fun getConstraints(): Long
    fun getLane(): Int
    fun getSlotCount(): Int
    fun getParentData(index: Int): Any?
}
