package nativeload

/** The APP0 (JFIF) segment. */
class JfifSegment(marker: Int) : JpegSegment(marker)
