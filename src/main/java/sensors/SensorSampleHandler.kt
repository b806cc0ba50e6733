package sensors

import layout.LayoutParams
import selection.LayoutLine
import selection.LayoutPosition

/**
 * The moving edge snapped to its word: the word's end when the start is pinned, else its start; a word
 * edge on another line than [index]'s ([line]) keeps [index].
 */
class SensorSampleHandler(
    private val boundary: LayoutLine,
    private val index: Int,
    private val otherIndex: Int,
    private val params: LayoutParams,
    private val line: Lazy<Int>,
) : () -> LayoutPosition {
    override fun invoke(): LayoutPosition {
        val range = boundary.layoutResult.rangeAt(index)
        val snapped = if (params.isStartPinned) (range and 0xffffffffL).toInt() else (range shr 32).toInt()
        val onLine = boundary.layoutResult.lines.lineOf(snapped) == line.value
        return boundary.positionAt(if (onLine && snapped != otherIndex) snapped else index)
    }
}
