package focus

/** A node told of the focus state below it. */
interface StateObserver {
    fun updateState(state: NodeState)
}
