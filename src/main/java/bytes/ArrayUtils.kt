package bytes

object ArrayUtils {
    /** [source] as the single element of an array. */
    @JvmStatic
    fun wrap(source: ByteSource): Array<ByteSource> = arrayOf(source)
}
