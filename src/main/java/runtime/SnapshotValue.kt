package runtime

/** A mutable snapshot state. */
typealias SnapshotValue = Q0.p_2
