package capture

/** Relays a request's results to its owner. */
class CallbackRelay(val owner: Any?)
