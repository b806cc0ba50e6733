package factories

import saveable.SaveableHolder
import saveable.StateRegistry
import ui.lazy.layout.ItemStateHolder

/** Makes the lazy layout's state holder over the parent [registry] and the wrapped [store]. */
class FactoryLambda(@JvmField val kind: Int, @JvmField val registry: StateRegistry?, @JvmField val store: SaveableHolder) :
    Function0<Any?> {
    override fun invoke(): Any? = ItemStateHolder(registry, store)
}
