package gating

/** Open or shut for the work behind it. */
class ExecutionGate(@JvmField var open: Boolean)
