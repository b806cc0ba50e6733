package semantics

/** Takes semantics properties. */
interface SemanticsReceiver
