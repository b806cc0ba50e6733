/*
 * Gives each key's content its own StateRegistry for the length of the run, provided through
 * RegistryLocals.LOCAL; its performSave returns the map stored under that key.
 */
package saveable

/** A [SaveableHolder] that runs each key's content under a registry of that key's own. */
@Suppress("UNCHECKED_CAST")
class KeyedSaveableHolder : SaveableHolder {
    private val saved = HashMap<Any?, Map<String, List<Any?>>>()

    override fun provide(key: Any?, content: Function2<*, *, *>, composer: runtime.Composer, changed: Int) {
        val impl = composer as runtime.ComposerImpl
        val registry = object : StateRegistry {
            // An unknown key gives an empty map, not null.
            override fun performSave(): Map<String, List<Any?>> = saved[key] ?: emptyMap()
        }
        impl.startProviding(RegistryLocals.LOCAL, registry)
        try {
            (content as Function2<Any?, Any?, Any?>).invoke(impl, (changed shr 3) and 0xe)
        } finally {
            // This runs in finally, so the registry is withdrawn even when content throws.
            impl.endProviding(RegistryLocals.LOCAL)
        }
    }
}
