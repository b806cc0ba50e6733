package bridge

import model.StateSnapshot

/** Tells the player's listeners of a new state snapshot. */
class SnapshotEvent(@JvmField val snapshot: StateSnapshot)
