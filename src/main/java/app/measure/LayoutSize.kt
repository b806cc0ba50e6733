package app.measure

/** A measured size. */
class LayoutSize(@JvmField val width: Int, @JvmField val height: Int)
