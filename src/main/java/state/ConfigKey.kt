package state

/** A key of the configuration. */
class ConfigKey(@JvmField val name: String)
