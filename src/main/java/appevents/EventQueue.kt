package appevents

/** The app events waiting to be sent, and the reasons each flush was asked for. */
object EventQueue {
    @JvmField
    val events: MutableList<Any> = ArrayList()

    @JvmField
    val flushes: MutableList<FlushReason> = ArrayList()

    /** Hands the waiting events on (none is sent from here: no endpoint is set) and empties the queue. */
    @JvmStatic
    fun flush(reason: FlushReason) {
        synchronized(events) {
            flushes.add(reason)
            events.clear()
        }
    }
}
