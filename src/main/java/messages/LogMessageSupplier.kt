package messages

/** The message logged when an event mapper drops [event]: kind 0 for a null result, 1 for another object. */
class LogMessageSupplier(private val event: Any, private val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        0 -> "The event mapper returned null for $event; the event is dropped."
        else -> "The event mapper returned another object than $event; the event is dropped."
    }
}
