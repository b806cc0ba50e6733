package restore

import saving.SaveOwner
import saving.SaveRegistry

/** The saved state of one key of [owner]: what was [restored] for it and the [keys] registered in [registry]. */
class SavedStateEntry(@JvmField val registry: SaveRegistry, @JvmField val restored: Map<*, *>, @JvmField val owner: SaveOwner) {
    @JvmField val keys = Keys()

    /** The keys registered, each once. */
    class Keys {
        private val set = LinkedHashSet<Any?>()

        fun insert(key: Any?): Boolean = set.add(key)

        fun remove(key: Any?): Boolean = set.remove(key)
    }
}
