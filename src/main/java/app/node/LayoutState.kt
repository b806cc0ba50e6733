package app.node

/** A node's layout: its [owner] and the place order its next child gets. */
class LayoutState(@JvmField val owner: TreeNode) {
    @JvmField var nextChildPlaceOrder = 0
}
