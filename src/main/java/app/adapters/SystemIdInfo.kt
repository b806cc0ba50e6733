package app.adapters

/**
 * A row of the work database's SystemIdInfo table: the system id (job or alarm id) given to one
 * generation of a work spec.
 */
data class SystemIdInfo(val workSpecId: String?, val generation: Int, val systemId: Int)
