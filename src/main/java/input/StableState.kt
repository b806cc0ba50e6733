package input

/** A pointer event: its type flags and its pointers' entries. */
class StableState(@JvmField val flags: Int, @JvmField val entries: List<StateEntry>)
