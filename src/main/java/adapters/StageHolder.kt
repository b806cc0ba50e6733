package adapters

/** Holds a pipeline stage. */
class StageHolder(@JvmField val stage: Any?)
