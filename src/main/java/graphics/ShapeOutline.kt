package graphics

import android.graphics.Path

/** A shape's outline as a path. */
class ShapeOutline(@JvmField val path: Path)
