package provider

/** Holds a dependency and provides it on request. */
interface ValueHolder {
    fun get(): Any?
}
