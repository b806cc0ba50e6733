package diskcache

import cachekey.CacheKey
import cachewriter.CacheWriter
import java.io.File

/** A cache of files on disk. */
interface DiskCache {
    fun getInputStream(key: CacheKey?): File?

    fun put(key: CacheKey?, writer: CacheWriter?)
}
