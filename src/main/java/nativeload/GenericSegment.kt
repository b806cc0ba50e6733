package nativeload

/** Any other segment kept as its bytes; kind 1 is an APPn segment, 0 a comment. */
class GenericSegment(marker: Int, val kind: Int, val data: ByteArray) : JpegSegment(marker)
