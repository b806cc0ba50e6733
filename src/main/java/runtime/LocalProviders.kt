/*
 * Runs content with a value pushed for its local on the composer, and pops that value afterwards.
 */
package runtime

/** Composition-local providers. */
@Suppress("UNCHECKED_CAST")
object LocalProviders {
    /** Runs [content] with [provided] in force. */
    @JvmStatic
    fun provide(provided: ValueLocal.Provided, content: Any, composer: Composer, changed: Int) {
        val impl = composer as ComposerImpl
        impl.startProviding(provided.local, provided.value)
        // The pop sits in finally, so content that throws leaves no stale value for later consume
        // calls.
        try {
            (content as Function2<Any?, Any?, Any?>).invoke(impl, (changed shr 3) and 0xe)
        } finally {
            impl.endProviding(provided.local)
        }
    }
}
