package composables

import lambda.RestartableLambda
import ui.lazy.layout.CachedItemContent
import ui.lazy.layout.ItemProvider
import ui.lazy.layout.LazyItemKeyCache
import ui.lazy.layout.LazyLayoutComposables

/**
 * Composable bodies picked by [kind]: 14 an item's cached content ([a] the key cache, [b] the cached
 * entry), 16 content run with its state holder ([a] the content, [b] the holder).
 */
class ContentBlock(@JvmField val kind: Int, @JvmField val a: Any?, @JvmField val b: Any?) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        if (kind == 14) {
            val owner = a as LazyItemKeyCache
            val cached = b as CachedItemContent
            val provider = owner.itemProvider.invoke() as ItemProvider
            // The item may have moved: its key finds its new index.
            var index = cached.index
            if (index >= provider.getItemCount() || provider.getKey(index) != cached.key) {
                index = provider.getIndex(cached.key)
                if (index != -1) cached.index = index
            }
            if (index != -1) {
                LazyLayoutComposables.itemContent(provider, owner.saveableHolder, index, cached.key, composer as runtime.Composer, 0)
            }
        } else {
            (a as RestartableLambda).invoke(b, composer, 0)
        }
        return Unit
    }
}
