package app.interaction

import app.runtime.FloatState

/** A drag's offset and velocity. */
class DragValues(@JvmField val offset: FloatState, @JvmField val velocity: FloatState)
