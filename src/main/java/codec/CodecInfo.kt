package codec

import androidx.media3.common.b_2

/** A decoder: its MIME type and what formats it supports. */
interface CodecInfo {
    val mimeType: String

    fun supportsFormat(format: b_2, checkPerformance: Boolean): Boolean

    fun supportsFunctionally(format: b_2): Boolean
}
