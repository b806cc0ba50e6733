package navigation

/** A destination of the navigation graph, with its [id] and the graph that holds it. */
open class NavNode(@JvmField val id: Int) {
    @JvmField var parent: NavGraphNode? = null
}
