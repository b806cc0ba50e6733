package adapters

/** Relays a player's events; [target] is the player wrapper. */
class PlayerListenerRelay(@JvmField val target: Any?)
