package runtime

/** A mutable snapshot state. */
typealias MutableValue = Q0.p_2
