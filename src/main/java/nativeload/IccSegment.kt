package nativeload

/** The APP2 segment, which carries an ICC profile. */
class IccSegment(marker: Int, val data: ByteArray) : JpegSegment(marker)
