package social

import broadcast.BroadcastManager
import tokencache.TokenCache

/** Holds the access token: announces changes through [broadcastManager] and keeps it in [tokenCache]. */
class TokenManager(val broadcastManager: BroadcastManager, val tokenCache: TokenCache) {
    companion object {
        @Volatile
        @JvmStatic
        var instance: TokenManager? = null
    }
}
