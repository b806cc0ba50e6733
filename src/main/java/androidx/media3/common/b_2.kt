package androidx.media3.common

/** A player's audio attributes (content type, usage). */
class b_2(@JvmField val contentType: Int, @JvmField val usage: Int)
