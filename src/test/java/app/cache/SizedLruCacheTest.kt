package app.cache

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SizedLruCacheTest {

    @Test
    fun evictsTheLeastRecentEntriesOnceTheSizesPassTheMaximum() {
        val cache = SizedLruCache(10)
        cache.put("a", ByteArray(4))
        cache.put("b", ByteArray(4))
        assertEquals(8, cache.size())
        cache.get("a")
        // 4 + 4 + 4 = 12 passes 10: "b", the least recently used, goes.
        cache.put("c", ByteArray(4))
        assertNull(cache.get("b"))
        assertNotNull(cache.get("a"))
        assertEquals(8, cache.size())
        // One entry larger than the maximum empties the cache, itself included.
        cache.put("d", ByteArray(11))
        assertEquals(0, cache.size())
    }
}
