package codec

import androidx.media3.common.b_2

object CodecSupport {
    /** The MIME type a decoder of another type may also play the format as, or null. */
    @JvmStatic
    fun alternativeMimeType(format: b_2): String? = when (format.n) {
        "audio/eac3-joc" -> "audio/eac3"
        "video/dolby-vision" -> "video/hevc"
        else -> null
    }
}
