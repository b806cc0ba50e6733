package pools

import android.graphics.Bitmap
import coil.memory.MemoryCache

/** Keeps bitmaps too large for the memory cache. */
interface BitmapPool {
    fun store(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>, size: Int)
}
