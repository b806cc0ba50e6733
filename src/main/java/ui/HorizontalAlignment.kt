package ui

// Places content of the given width inside the available width.
fun interface HorizontalAlignment {
    fun align(size: Int, space: Int): Int
}
