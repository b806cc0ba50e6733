/*
 * An LRU cache whose capacity is counted in SyntheticsParser.size units rather than entries, so
 * least recently used entries are dropped once the summed sizes exceed maxSize.
 */
package app.cache

import android.util.LruCache
import app.synthetics.SyntheticsParser

class SizedLruCache(maxSize: Int) : LruCache<Any, Any>(maxSize) {

    override fun sizeOf(key: Any, value: Any): Int {
        return SyntheticsParser.size(value)
    }

    override fun create(key: Any): Any? {
        // The framework default returns null, so a miss makes get return null instead of building
        // a value.
        return super.create(key)
    }

    override fun entryRemoved(evicted: Boolean, key: Any, oldValue: Any, newValue: Any?) {
        super.entryRemoved(evicted, key, oldValue, newValue)
    }

}
