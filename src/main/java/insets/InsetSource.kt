package insets

/** Window insets in pixels, per side. */
interface InsetSource {
    fun left(): Int
    fun top(): Int
    fun right(): Int
    fun bottom(): Int
}
