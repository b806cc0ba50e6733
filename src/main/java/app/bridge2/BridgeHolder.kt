package app.bridge2

/** Holds the bridge task it belongs to. */
class BridgeHolder(@JvmField val owner: BridgeTask)
