package jpeg

import imaging.ImagingException
import java.io.IOException

/** Receives the segments of a JPEG file as it is scanned. */
interface SegmentVisitor {
    fun beginStartOfScan(): Boolean

    fun visitSos(markerBytes: ByteArray?, imageData: ByteArray?)

    @Throws(ImagingException::class, IOException::class)
    fun visitSegment(markerBytes: ByteArray?, lengthBytes: ByteArray?, marker: Int, segmentData: ByteArray): Boolean
}
