package app.input

/** Dispatches pointer input through the node tree under [root]. */
class PointerInputHandler(@JvmField val root: Any?)
