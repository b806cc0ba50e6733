package task

/** Takes a value handed to it later. */
interface ValueConsumer {
    fun accept(value: Any?)
}
