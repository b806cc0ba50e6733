package app.node

/** The coordinator whose measure result places the children. */
interface ChildCoordinator {
    fun measureResult(): MeasureResult
}
