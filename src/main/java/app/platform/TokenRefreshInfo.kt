package app.platform

/** Where and how an access token is refreshed: the graph path and the grant type it posts. */
interface TokenRefreshInfo {
    fun graphPath(): String

    fun grantType(): String
}
