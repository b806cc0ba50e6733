package listeners

/** A listener failed while being told. */
class ListenerException(cause: Throwable) : RuntimeException(cause)
