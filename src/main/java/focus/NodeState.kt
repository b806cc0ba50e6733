package focus

/** The focus state of a node. */
enum class NodeState { Active, ActiveParent, Captured, Inactive }
