package memory

import android.graphics.Bitmap

/** A cached bitmap with its extras and its size in bytes. */
class CacheEntry(val bitmap: Bitmap, val extras: Map<String, Any>, val size: Int)
