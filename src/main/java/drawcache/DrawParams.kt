package drawcache

import layout.Direction

/** What a cached draw depends on: the packed size and the layout direction. */
class DrawParams(private val packedSize: Long, @JvmField val layoutDirection: Direction) {
    fun size(): Long = packedSize
}
