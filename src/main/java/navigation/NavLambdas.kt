package navigation

/** The navigation options' builder blocks and the step to a node's parent graph. */
object NavLambdas {
    @JvmField val parentOf: (NavNode) -> NavNode? = { it.parent }

    /** Leaves the animations as preset. */
    @JvmField val animBuilder: (AnimSpec) -> Unit = {}

    /** Keeps the pop-up target's state. */
    @JvmField val popUpToBuilder: (PopUpToSpec) -> Unit = { it.saveState = true }
}
