package auth

/** A biometric authentication's result. */
class AuthResult(@JvmField val authenticationType: Int)
