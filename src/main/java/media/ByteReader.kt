package media

/** Reads big-endian values from a byte array up to limit, from position on. */
class ByteReader {
    @JvmField
    var data: ByteArray = ByteArray(0)
    @JvmField
    var position: Int = 0
    @JvmField
    var limit: Int = 0

    /** Reads the first limit bytes of data from the start. */
    fun reset(limit: Int, data: ByteArray) {
        this.data = data
        this.limit = limit
        position = 0
    }

    fun setPosition(position: Int) {
        require(position in 0..limit)
        this.position = position
    }

    fun bytesLeft(): Int = limit - position

    fun skipBytes(count: Int) {
        setPosition(position + count)
    }

    fun readUnsignedByte(): Int = data[position++].toInt() and 0xff

    fun readUnsignedShort(): Int = (readUnsignedByte() shl 8) or readUnsignedByte()

    /** Grows data to at least size bytes, keeping its contents. */
    fun ensureCapacity(size: Int) {
        if (size > data.size) {
            data = data.copyOf(size)
        }
    }
}
