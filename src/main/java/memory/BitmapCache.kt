package memory

import android.util.LruCache
import callbacks.Cacheable
import coil.memory.MemoryCache

/** Cached bitmaps by key, least recently used first out, sized in bytes, up to [maxSize] bytes. */
class BitmapCache(maxSize: Int, val owner: Cacheable) : LruCache<MemoryCache.Key, CacheEntry>(maxSize) {
    override fun sizeOf(key: MemoryCache.Key, value: CacheEntry): Int = value.size
}
