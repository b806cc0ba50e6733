package selection

/** A position (an offset packed, x high, y low). */
class PositionValue(@JvmField val packed: Long)
