package app.http

import app.http.client.ConfigHolder

/** Builds the part [kind] of a client from its holder, with the builder registered for that kind. */
class LazyFactory(private val holder: ConfigHolder, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = builders[kind]?.invoke(holder)

    companion object {
        @JvmField
        val builders = java.util.concurrent.ConcurrentHashMap<Int, (ConfigHolder) -> Any?>()
    }
}
