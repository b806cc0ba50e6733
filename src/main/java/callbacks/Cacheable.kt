package callbacks

import android.graphics.Bitmap
import coil.memory.MemoryCache
import memory.CacheResult

/** A memory cache of bitmaps by key. */
interface Cacheable {
    fun putBitmap(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>)

    fun getBitmap(key: MemoryCache.Key): CacheResult?

    fun onTrimMemory(level: Int)
}
