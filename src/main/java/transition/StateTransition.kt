package transition

/** A transition from [currentState] to [targetState]: its [animations] and [children] transitions. */
class StateTransition(@JvmField var currentState: Any?, @JvmField var targetState: Any?) {
    @JvmField val children: MutableList<StateTransition> = ArrayList()
    @JvmField val animations: MutableList<TransitionAnimation> = ArrayList()
}
