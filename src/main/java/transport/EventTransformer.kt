package transport

/** Turns a session event into what the transport sends. */
interface EventTransformer<T, R> {
    fun onSessionEvent(event: T): R
}
