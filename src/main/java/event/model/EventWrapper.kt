package event.model

/** An event with the log stream and storage it goes to. */
open class EventWrapper(val logStream: LogStream, val storage: Storage) {
    /** [highRate] is set for a stream logged at a high rate. */
    class LogStream(val type: String?, val highRate: Long?)

    class Storage(val required: Boolean)
}
