package selection

/** Maps an offset of a text to the range (start shl 32 or end) a selection edge snaps to. */
fun interface SelectionMapper {
    fun map(line: LayoutLine, offset: Int): Long
}
