package ui.lazy.layout

import lambda.RestartableLambda

/** The cached content of the item under [key] at [index], made by [owner]. */
class CachedItemContent(
    @JvmField val owner: LazyItemKeyCache,
    @JvmField var index: Int,
    @JvmField val key: Any?,
    @JvmField val contentType: Any?
) {
    @JvmField var content: RestartableLambda? = null
}
