package selection

/** A text layout: its lines, the word range at an offset (start shl 32 or end) and the direction at an offset. */
interface LayoutResult {
    val lines: Lines

    fun rangeAt(offset: Int): Long

    fun directionAt(offset: Int): Int

    /** The line of an offset. */
    fun interface Lines {
        fun lineOf(offset: Int): Int
    }
}
