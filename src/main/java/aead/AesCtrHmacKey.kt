package aead

/** An AES-CTR-HMAC AEAD key that passed the builder's checks. */
class AesCtrHmacKey
