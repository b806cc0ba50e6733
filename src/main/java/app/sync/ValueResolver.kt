package app.sync

/** Resolves a name to its value. */
interface ValueResolver {
    fun resolve(name: String): Any?
}
