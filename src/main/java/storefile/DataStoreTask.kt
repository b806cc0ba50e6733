package storefile

import app.adapters.MultiStateHolder

/** A data store operation run off the caller's thread through the store's writer: 0 removes the value, 1 clears all data. */
class DataStoreTask(private val handler: MultiStateHolder, private val kind: Int) : Runnable {
    override fun run() {
        val writer = handler.quaternary as DataStoreFileIo
        when (kind) {
            0 -> writer.removeValue()
            else -> writer.clearAllData()
        }
    }
}
