package app.platform

/** The current semantics nodes by id. */
class SemanticsNodes(private val nodes: Map<Int, SemanticsEntry>) {
    fun nodeAt(id: Int): Any? = nodes[id]
}
