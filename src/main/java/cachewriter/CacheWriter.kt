package cachewriter

/** Writes an entry's data into a disk cache file. */
interface CacheWriter
