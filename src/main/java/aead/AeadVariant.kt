package aead

/** How the output of an AES-CTR-HMAC AEAD key is prefixed. */
enum class AeadVariant { TINK, CRUNCHY, NO_PREFIX }
