package inject

/** Provides an instance of a dependency. */
interface Provider {
    fun get(): Any?
}
