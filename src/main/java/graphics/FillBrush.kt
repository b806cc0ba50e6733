package graphics

/** A brush of one colour (packed, as Z0.M_2 packs it). */
class FillBrush(@JvmField val color: Long)
