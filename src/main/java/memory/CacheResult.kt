package memory

import android.graphics.Bitmap

/** A bitmap found in a cache, with its extras. */
class CacheResult(val bitmap: Bitmap, val extras: Map<String, Any>)
