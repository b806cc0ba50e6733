package aead

/** The key sizes and output prefix variant of an AES-CTR-HMAC AEAD key. */
class AesCtrHmacParameters(val aesKeySize: Int, val hmacKeySize: Int, val variant: AeadVariant)
