package selection

/** One text's selection info: the edges, the current index, the layout and the position at an offset. */
class LayoutLine(
    @JvmField val startEdge: Int,
    @JvmField val endEdge: Int,
    @JvmField val currentIndex: Int,
    @JvmField val layoutResult: LayoutResult,
    @JvmField val token: Long,
) {
    fun positionAt(offset: Int): LayoutPosition = LayoutPosition(layoutResult.directionAt(offset), offset, token)
}
