package composition

/** A snapshot state's value cell. */
typealias SnapshotValueState = ValueState
