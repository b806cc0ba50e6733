package bounds

/** A fixed bound. */
class BoundValue(@JvmField val value: Int) : Bound
