package selection

import runtime.ValueStateImpl

/** A selection handle's state: its [position] (a [PositionValue]). */
class SelectionState(@JvmField val position: ValueStateImpl)
