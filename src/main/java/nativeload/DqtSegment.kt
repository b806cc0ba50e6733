package nativeload

/** The quantization tables segment. */
class DqtSegment(marker: Int, val data: ByteArray) : JpegSegment(marker)
