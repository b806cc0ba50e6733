package nativeload

import java.io.InputStream

/** The APP14 (Adobe) segment, of the given length, read from the stream. */
class App14Segment(marker: Int, length: Int, stream: InputStream) : JpegSegment(marker) {
    val data: ByteArray = stream.readNBytes(length)
}
