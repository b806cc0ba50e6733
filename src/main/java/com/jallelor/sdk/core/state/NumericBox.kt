package com.jallelor.sdk.core.state

import java.math.BigInteger

/** The numbers of the SDK's signing key: modulus, public exponent, private exponent (RSA). */
class NumericBox(val modulus: BigInteger, val publicExponent: BigInteger, val privateExponent: BigInteger)
