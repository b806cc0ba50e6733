package geometry

/** A colour filter: the colour and the blend mode (5, source-in, tints) it is applied with. */
class Spacing(val color: Long, val blendMode: Int)
