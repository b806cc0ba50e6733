package e0

/** A four-component animation vector: [a] alpha, [b], [c], [d] the colour components. */
class s_2(@JvmField val a: Float, @JvmField val b: Float, @JvmField val c: Float, @JvmField val d: Float)
