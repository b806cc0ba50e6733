package app.adapters

/** Holds a [value] or a [call] for a later reader. */
class ValueHolder {
    @JvmField
    var value: Any? = null

    @JvmField
    var call: Any? = null
}
