package C1

/** A text range packed in a Long: the start in the high 32 bits, the end in the low 32 bits. */
object Q_2 {
    /** Whether the range is collapsed (start and end are the same offset). */
    @JvmStatic
    fun b(range: Long): Boolean = (range ushr 32).toInt() == range.toInt()
}
