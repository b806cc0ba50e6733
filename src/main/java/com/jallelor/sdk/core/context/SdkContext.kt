package com.jallelor.sdk.core.context

import android.content.Context
import com.jallelor.sdk.core.state.NumericBox
import java.math.BigInteger
import java.security.KeyPairGenerator
import java.security.interfaces.RSAPrivateCrtKey
import java.security.interfaces.RSAPublicKey

/** The SDK's view of the app: its application context and the signing key kept in its preferences. */
class SdkContext(val context: Context) {

    /** The key's numbers, made once and kept in the SDK's preferences. */
    @Synchronized
    fun keyBox(): NumericBox {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val stored = prefs.getString(KEY, null)
        if (stored != null) {
            val (n, e, d) = stored.split(':').map { BigInteger(it, 16) }
            return NumericBox(n, e, d)
        }
        val pair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        val public = pair.public as RSAPublicKey
        val private = pair.private as RSAPrivateCrtKey
        val box = NumericBox(public.modulus, public.publicExponent, private.privateExponent)
        prefs.edit().putString(KEY, listOf(box.modulus, box.publicExponent, box.privateExponent)
            .joinToString(":") { it.toString(16) }).apply()
        return box
    }

    companion object {
        private const val PREFS = "jallelor.sdk"
        private const val KEY = "signing_key"

        /** Routines picked by keyA + keyB: 2 gives the key box of the SdkContext in args[0]. */
        fun dispatch(args: Array<Any>, keyA: Int, keyB: Int, salt: Int): Any? = when (keyA + keyB) {
            2 -> (args[0] as SdkContext).keyBox()
            else -> throw IllegalArgumentException("no routine " + (keyA + keyB))
        }
    }
}
