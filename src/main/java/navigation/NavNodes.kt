package navigation

object NavNodes {
    /** The node and the graphs above it, innermost first. */
    @JvmStatic
    fun hierarchy(node: NavNode): Sequence<NavNode> = generateSequence(node, NavLambdas.parentOf)
}
