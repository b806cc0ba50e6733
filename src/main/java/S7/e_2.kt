package S7

/** The ANR trace's patterns: [b] takes the thread name out of a thread header line. */
object e_2 {
    @JvmField
    val b: Regex = Regex("^\"(.+)\".*$")
}
