package ui

// Places content of the given height inside the available height.
fun interface VerticalAlignment {
    fun align(size: Int, space: Int): Int
}
