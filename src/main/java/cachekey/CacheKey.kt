package cachekey

/** The key an entry of a disk cache is stored under. */
interface CacheKey
