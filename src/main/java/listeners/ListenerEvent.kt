package listeners

/** An event sent to each listener. */
interface ListenerEvent<T> {
    fun invoke(listener: T)
}
