package ui.graphics

/** Packed colours. */
object Color {
    /** The colour that is not set: no components, in the unspecified colour space. */
    const val Unspecified: Long = 0x10L
}
