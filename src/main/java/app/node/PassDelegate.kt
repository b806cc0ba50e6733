package app.node

/** A node's measure-and-place pass: its place order and how its parent uses it. */
class PassDelegate(@JvmField val layoutState: LayoutState, private val outer: NodeCoordinator) {
    @JvmField var previousPlaceOrder = Int.MAX_VALUE
    @JvmField var placeOrder = Int.MAX_VALUE
    @JvmField var usage = UsageKind.NotUsed
    @JvmField var placed = false

    fun outerCoordinator(): NodeCoordinator = outer

    fun markNotPlaced(recursive: Boolean) {
        placed = false
    }

    /** Runs [action] on each child's pass delegate. */
    fun forEachChildOwner(action: (Any?) -> Any?) {
        val children = layoutState.owner.childVector()
        for (i in 0 until children.count) {
            action((children.content[i] as TreeNode).delegates.passDelegate)
        }
    }
}
