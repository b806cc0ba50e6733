package app.node

/** What a layout pass does to each child before and after placing. */
object ChildActions {
    @JvmField val beforeLayout: (Any?) -> Any? = { }
    @JvmField val afterLayout: (Any?) -> Any? = { }
}
