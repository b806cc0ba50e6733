package datastore

import app.adapters.MultiStateHolder

/** The block that runs a store's init tasks under its coordinator's lock and reads the state they leave. */
class InitTasksBlock(val store: FileStore, val initializer: MultiStateHolder, val continuation: Any?) : () -> Any? {
    override fun invoke(): Any? {
        for (task in initializer.tertiary as List<*>) {
            (task as? Runnable)?.run()
        }
        return FileStore.readState(store, true)
    }
}
