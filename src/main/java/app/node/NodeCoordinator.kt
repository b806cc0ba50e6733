package app.node

/** Measures and places one node of a chain; [lookaheadCoordinator] is set in lookahead layouts. */
open class NodeCoordinator {
    @JvmField var lookaheadCoordinator: LookaheadCoordinator? = null

    fun lookahead(): LookaheadCoordinator? = lookaheadCoordinator
}
