package gesture

import runtime.FloatStateImpl

/** The draggable state a drag moves: its [owner] keeps the offset and the velocity. */
class DragHandler(@JvmField val owner: Owner) {
    class Owner(@JvmField val offsetState: FloatStateImpl, @JvmField val velocityState: FloatStateImpl)
}
