package app.platform

import android.graphics.Rect

/** A semantics node as the accessibility bridge keeps it, with its bounds. */
class SemanticsEntry(@JvmField val semanticsItem: SemanticsItem?, @JvmField val bounds: Rect)
