package scrolling

/** A velocity: x in the high 32 bits of [packed], y in the low 32, each a float's bits. */
class VelocityValue(@JvmField val packed: Long)
