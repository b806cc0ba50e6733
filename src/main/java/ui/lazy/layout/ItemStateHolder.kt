package ui.lazy.layout

import saveable.SaveableHolder
import saveable.StateRegistry

/**
 * The lazy layout's state holder: saves the values it was [restored] with and what the [parent] registry saves,
 * runs content through [wrapped].
 */
class ItemStateHolder(
    private val parent: StateRegistry?,
    private val wrapped: SaveableHolder,
    private val restored: Map<String, List<Any?>>? = null,
) : StateRegistry, SaveableHolder {
    override fun performSave(): Map<String, List<Any?>> = (restored ?: emptyMap()) + (parent?.performSave() ?: emptyMap())

    override fun provide(key: Any?, content: Function2<*, *, *>, composer: runtime.Composer, changed: Int) {
        wrapped.provide(key, content, composer, changed)
    }
}
