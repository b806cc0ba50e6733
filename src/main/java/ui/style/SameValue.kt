package ui.style

/** Whether two packed values (such as a TextMotion's linearity) are the same. */
fun sameValue(a: Int, b: Int): Boolean = a == b
