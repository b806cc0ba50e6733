package composables

import ui.lazy.layout.ItemProvider

/** Runs the content of the item at [index] under [key]. */
class ItemBlock(@JvmField val index: Int, @JvmField val key: Any?, @JvmField val itemProvider: ItemProvider) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        itemProvider.item(index, key, composer as runtime.Composer, 0)
        return Unit
    }
}
