package app.layout

import app.measure.LayoutSize
import app.measure.PlacementAction

/** A measure result: the size, the alignment lines and what places the children. */
class FixedLayoutResult(@JvmField val size: LayoutSize, @JvmField val alignmentLines: Map<Any?, Int>, @JvmField val placement: PlacementAction)
