package app.node

/** A node whose position is observed; [positionCallback] gets its coordinates. */
class ObservedNode(private val callback: ((Any?) -> Any?)?) {
    fun positionCallback(): ((Any?) -> Any?)? = callback
}
