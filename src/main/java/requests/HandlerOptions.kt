package requests

/** A request handler's options: its [flags]. */
class HandlerOptions(@JvmField val flags: Int)
