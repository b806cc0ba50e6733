package app.loading

/** A load log entry with its [loadType]. */
interface RefreshEntry {
    val loadType: LoadType
}
