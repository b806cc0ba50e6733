package common

/** Turns a value into data to store; null when it can't. */
interface ValueSerializer {
    fun serialize(value: Any?): String?
}
