package auth

/** Holds the authentication's [controller]. */
class AuthHolder(@JvmField val controller: AuthController)
