package host

/** Holds the context a service is made with. */
class ContextHolder(@JvmField val context: Any?)
