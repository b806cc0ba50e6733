package nativeload

import binary.BinaryParser

/** A segment of a JPEG file, named by its marker. */
open class JpegSegment(val marker: Int) : BinaryParser()
