package qa

/** Adjusts a selection range of a text (packed as in [C1.Q_2]), e.g. to whole words. */
fun interface k_2 {
    fun a(text: String, range: Long): Long
}
