package com.jallelor.sdk.core.service

import com.jallelor.sdk.api.JalleLor
import com.jallelor.sdk.core.state.NumericBox
import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.spec.RSAPrivateKeySpec
import java.security.spec.RSAPublicKeySpec

/** Makes the SDK's key pair from its numbers; it signs with SHA256withRSA. */
internal object KeyPairFactory {

    /** Routines picked by keyA + keyB: 0 gives the key pair of the NumericBox in args[0]. */
    fun dispatch(args: Array<Any>, keyA: Int, keyB: Int, salt: Int): Any? = when (keyA + keyB) {
        0 -> create(args[0] as NumericBox)
        else -> throw IllegalArgumentException("no routine " + (keyA + keyB))
    }

    private fun create(box: NumericBox): JalleLor.KeyPair {
        val factory = KeyFactory.getInstance("RSA")
        val public = factory.generatePublic(RSAPublicKeySpec(box.modulus, box.publicExponent))
        val private = factory.generatePrivate(RSAPrivateKeySpec(box.modulus, box.privateExponent))
        return object : JalleLor.KeyPair {
            override val publicKey: PublicKey = public

            override fun sign(data: ByteArray): ByteArray =
                Signature.getInstance("SHA256withRSA").run {
                    initSign(private)
                    update(data)
                    sign()
                }
        }
    }
}
