package binary

import java.nio.ByteOrder

/** Reads binary structures in its byte order; JPEG segments are big-endian. */
open class BinaryParser {
    var byteOrder: ByteOrder = ByteOrder.BIG_ENDIAN
}
