package composition

/** A composition a change list belongs to. */
class CompositionHandle
