package androidx.media3.common

/** A player's audio attributes (content type, usage). */
class b_2(@JvmField val contentType: Int, @JvmField val usage: Int) {
    /** The sample MIME type, when these describe a format. */
    @JvmField
    var n: String? = null
}
