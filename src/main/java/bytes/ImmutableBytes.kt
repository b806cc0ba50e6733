package bytes

/** A copy of bytes that is not changed after it is made. */
class ImmutableBytes private constructor(val array: ByteArray) {
    companion object {
        @JvmStatic
        fun copyFrom(data: ByteArray): ImmutableBytes = ImmutableBytes(data.copyOf())
    }
}
