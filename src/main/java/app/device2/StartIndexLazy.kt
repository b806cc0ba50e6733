package app.device2

import selection.LayoutLine

/** The line of [index] in [boundary]'s layout, read once. */
class StartIndexLazy(
    private val boundary: LayoutLine,
    private val index: Int,
) : () -> Int {
    override fun invoke(): Int = boundary.layoutResult.lines.lineOf(index)
}
