package navhost

import runtime.StateHolder

/** Undoes an entry's registration with its state holder when disposed (kind 1: saves the entry's state). */
class EntryDisposable(@JvmField val kind: Int, @JvmField val holder: StateHolder, @JvmField val entry: EntryState) {
    fun dispose() {
        holder.save(entry.key)
    }
}
