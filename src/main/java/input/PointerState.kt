package input

/** Whether a pointer is down. */
class PointerState(@JvmField var pressed: Boolean)
