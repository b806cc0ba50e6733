package navhost

/** A back-stack entry's saved state, under its [key]. */
class EntryState(@JvmField val key: Any?)
