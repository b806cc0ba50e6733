package transition

/** A deferred animation of a transition: its [animation] once it is made. */
class TransitionEntry {
    @JvmField var animation: TransitionAnimation? = null
}
