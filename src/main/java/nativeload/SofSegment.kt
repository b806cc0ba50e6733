package nativeload

/** A start-of-frame segment. */
class SofSegment(marker: Int, val data: ByteArray) : JpegSegment(marker)
