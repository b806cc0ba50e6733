package app.platform

/** The scroll of a semantics node as last seen. */
class ScrollObservation(
    @JvmField val semanticsNodeId: Int,
    @JvmField val horizontalRange: ScrollRange?,
    @JvmField val verticalRange: ScrollRange?
) {
    @JvmField var lastHorizontalValue: Float? = null
    @JvmField var lastVerticalValue: Float? = null
}
