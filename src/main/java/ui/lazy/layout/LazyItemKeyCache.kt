/*
 * Caches one composable lambda per item key in an ObjectMap, and answers content-type lookups from
 * that cache before asking the item provider.
 */
package ui.lazy.layout

import composables.ContentBlock
import lambda.RestartableLambda
import maps.ObjectMap
import providers.ProviderLambda
import saveable.SaveableHolder

class LazyItemKeyCache(
    val saveableHolder: SaveableHolder,
    val itemProvider: ProviderLambda
) {
    val cache = ObjectMap()

    fun getOrCreateItemComposable(index: Int, key: Any?, contentType: Any?): Function2<*, *, *> {
        val cache = this.cache
        val cached = cache.get(key) as CachedItemContent?
        val content: RestartableLambda
        // An entry is reused only if both index and content type still match. Otherwise a fresh
        // entry replaces it under the same key, so a moved item gets a new lambda.
        if (cached != null && cached.index == index && cached.contentType == contentType) {
            var existing = cached.content
            if (existing == null) {
                existing = RestartableLambda(true, 1403994769, ContentBlock(14, cached.owner, cached))
                cached.content = existing
            }
            content = existing
        } else {
            val created = CachedItemContent(this, index, key, contentType)
            cache.set(key, created)
            var existing = created.content
            if (existing == null) {
                existing = RestartableLambda(true, 1403994769, ContentBlock(14, this, created))
                created.content = existing
            }
            content = existing
        }
        return content
    }

    fun getItemKey(key: Any?): Any? {
        // Returns a content type: null for a null key, otherwise the cached type, else the
        // provider's type at the key's index, or null when the provider reports -1.
        if (key == null) return null

        val cached = cache.get(key) as CachedItemContent?
        if (cached != null) {
            return cached.contentType
        }
        val provider = itemProvider.invoke() as ItemProvider
        val index = provider.getIndex(key)
        return if (index != -1) provider.getContentType(index) else null
    }
}
