package listeners

/** Tells the registered listeners its [state]; [reset] clears the state told. */
class ListenerManager {
    @JvmField
    val registry = ListenerRegistry()

    @JvmField
    var state: Any? = null

    @Synchronized
    fun reset() {
        state = null
    }
}
