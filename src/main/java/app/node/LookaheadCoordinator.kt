package app.node

/** A lookahead pass's coordinator. */
class LookaheadCoordinator {
    @JvmField var usedByParent = false
}
