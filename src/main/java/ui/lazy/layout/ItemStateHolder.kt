package ui.lazy.layout

import saveable.SaveableHolder
import saveable.StateRegistry

/** The lazy layout's state holder: saves through the [parent] registry, runs content through [wrapped]. */
class ItemStateHolder(private val parent: StateRegistry?, private val wrapped: SaveableHolder) : StateRegistry, SaveableHolder {
    override fun performSave(): Map<String, List<Any?>> = parent?.performSave() ?: emptyMap()

    override fun provide(key: Any?, content: Function2<*, *, *>, composer: runtime.Composer, changed: Int) {
        wrapped.provide(key, content, composer, changed)
    }
}
