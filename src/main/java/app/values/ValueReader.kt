package app.values

/** Reads a value. */
interface ValueReader {
    fun readValue(): Any?
}
