package writer

/** Writes through [delegate] on a background executor. */
class AsyncWriter(@JvmField val delegate: Any?)
