package aead

import bytes.ImmutableBytes
import dbutil.SecretData

/**
 * An AES-CTR-HMAC AEAD key that passed the builder's checks: its parameters, its two keys, the
 * prefix its ciphertexts start with and its id requirement (null without one).
 */
class AesCtrHmacKey(
    val parameters: AesCtrHmacParameters,
    val aesKeyBytes: SecretData,
    val hmacKeyBytes: SecretData,
    val outputPrefix: ImmutableBytes,
    val idRequirement: Int?,
)
