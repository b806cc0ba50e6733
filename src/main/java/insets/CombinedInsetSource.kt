package insets

/** The union of two inset sources: the larger value of each side. */
class CombinedInsetSource(private val first: InsetSource, private val second: InsetSource) : InsetSource {
    override fun left(): Int = maxOf(first.left(), second.left())
    override fun top(): Int = maxOf(first.top(), second.top())
    override fun right(): Int = maxOf(first.right(), second.right())
    override fun bottom(): Int = maxOf(first.bottom(), second.bottom())
}
