package transition

import runtime.ValueStateImpl

/** The transitions [pending] in a registry, and whether it has [started] (a Boolean state). */
class TransitionRegistry {
    @JvmField val pending: MutableList<TransitionRecord> = ArrayList()
    @JvmField val started = ValueStateImpl(false)
}
