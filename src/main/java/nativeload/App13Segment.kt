package nativeload

import java.io.InputStream

/** The APP13 (Photoshop) segment, of the given length, read from the stream. */
class App13Segment(marker: Int, length: Int, stream: InputStream) : JpegSegment(marker) {
    val data: ByteArray = stream.readNBytes(length)
}
