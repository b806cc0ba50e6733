package metadata

import java.nio.ByteBuffer

/**
 * A table of a flatbuffer (the emoji metadata): position is where the table starts in buffer, and
 * offsetOf gives a field's offset within the table, 0 when the field is absent.
 */
open class MetadataTable(@JvmField val buffer: ByteBuffer, @JvmField val position: Int) {
    fun offsetOf(vtableOffset: Int): Int {
        val vtable = position - buffer.getInt(position)
        return if (vtableOffset < buffer.getShort(vtable).toInt()) buffer.getShort(vtable + vtableOffset).toInt() else 0
    }
}
