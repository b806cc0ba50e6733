package wa

import com.google.crypto.tink.util.Bytes

object a_2 {
    /** An immutable copy of [bytes]. */
    @JvmStatic
    fun a(bytes: ByteArray): Bytes = Bytes.copyFrom(bytes)
}
