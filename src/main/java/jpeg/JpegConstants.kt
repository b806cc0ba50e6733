package jpeg

/** JPEG signatures. */
object JpegConstants {
    /** "JFIF" and its terminating zero, which opens an APP0 segment. */
    @JvmField
    val JFIF0 = ByteSignature(byteArrayOf(0x4a, 0x46, 0x49, 0x46, 0x00))

    /** The form some writers use, with a space in place of the zero. */
    @JvmField
    val JFIF0_ALTERNATIVE = ByteSignature(byteArrayOf(0x4a, 0x46, 0x49, 0x46, 0x20))

    class ByteSignature(val bytes: ByteArray)
}
