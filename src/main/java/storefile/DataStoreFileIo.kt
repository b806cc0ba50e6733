package storefile

/** Reads or writes the files of a data store. */
interface DataStoreFileIo {
    fun removeValue()

    fun clearAllData()
}
