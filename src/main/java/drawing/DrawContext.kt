package drawing

/** What is drawn on: its size packed as the width's float bits (high 32) and the height's (low 32). */
class DrawContext(private val size: Long) {
    fun packedSize(): Long = size
}
