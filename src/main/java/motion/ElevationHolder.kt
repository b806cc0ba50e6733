package motion

import runtime.FloatStateImpl

/** A placed item's z-index, as state. */
class ElevationHolder(@JvmField val zIndexState: FloatStateImpl)
