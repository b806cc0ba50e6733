package app.device2

/** Encrypts request bodies and decrypts response bodies. */
interface PayloadCipher {
    fun encrypt(data: ByteArray): ByteArray
    fun decrypt(data: ByteArray): ByteArray
}
