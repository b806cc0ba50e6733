package probes

/** An application's data directory. */
class DataDir(@JvmField val path: String?)
