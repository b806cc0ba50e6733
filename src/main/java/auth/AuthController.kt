package auth

/** Runs an authentication and tells its [callback]. */
class AuthController {
    @JvmField
    var callback: DefaultAuthCallback? = null
}
