package anchors

import pointer.Placement

/** A selection handle's information: which handle, its position, its anchor and whether it shows. */
data class AnchorConfig(val handle: Placement, val position: Long, val anchor: Gravity, val visible: Boolean)
