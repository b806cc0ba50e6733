package app.values

/** Holds a value. */
interface ValueHolder {
    val value: Any?
}
