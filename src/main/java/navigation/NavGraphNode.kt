package navigation

/** A destination that is a graph of destinations. */
class NavGraphNode(id: Int) : NavNode(id)
