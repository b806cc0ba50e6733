package callbacks

/** A text input host's callback; [kind] says which: 5 hands a started session's requests to the [host]'s service. */
class ServiceCallback(@JvmField val host: Any?, @JvmField val kind: Int)
