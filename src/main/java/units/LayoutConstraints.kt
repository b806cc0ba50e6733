package units

/** Layout constraints, packed. */
class LayoutConstraints(@JvmField val packed: Long)
