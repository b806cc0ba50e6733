package factory

/** Creates an instance on each call. */
interface Factory {
    fun get(): Any?
}
