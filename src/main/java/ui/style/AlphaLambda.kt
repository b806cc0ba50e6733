package ui.style

/**
 * Returns Any, so callers cast according to the kind they chose.
 */
class AlphaLambda(
    private val style: Style,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        // Kind 0 yields the style's alpha; any other kind yields the style itself.
        return when (kind) {
            0 -> style.alpha
            else -> style
        }
    }
}
