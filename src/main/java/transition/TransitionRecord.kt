package transition

/** A transition waiting in a registry. */
class TransitionRecord(@JvmField val transition: StateTransition)
