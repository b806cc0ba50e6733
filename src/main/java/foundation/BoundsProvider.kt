package foundation

import geometry.Bounds

/** Gives the bounds to bring into view, or null. */
interface BoundsProvider : () -> Bounds?
