package ui.style

/** A text foreground style: what it paints with ([value]), its [alpha] and its packed colour ([packedSize]). */
interface Style {
    val value: Any?
    val alpha: Float
    val packedSize: Long
}
