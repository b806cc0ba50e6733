package datastore

import java.io.File

/** A value kept in one file, with a cache of the last state read. */
class FileStore(val file: File) {
    val cache = StateCache()
    private val coordinator = Coordinator()

    fun coordinator(): Coordinator = coordinator

    /** Runs blocks one at a time. */
    class Coordinator {
        @Synchronized
        fun lock(block: () -> Any?): Any? = block()
    }

    /** The last state read from the file. */
    class StateCache {
        @Volatile
        var current: StoreState? = null
            private set

        fun tryUpdate(state: StoreState) {
            current = state
        }
    }

    companion object {
        /** The file's bytes as the state; a missing file gives an empty state. */
        @JvmStatic
        fun readState(store: FileStore, afterInit: Boolean): StoreState =
            StoreState(if (store.file.exists()) store.file.readBytes() else null)
    }
}
