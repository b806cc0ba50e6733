package app.bridge2

/** A task of the bridge, with the [analytics] it reports to. */
class BridgeTask(@JvmField val analytics: Any?)
