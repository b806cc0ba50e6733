package io.caf.sdk.common.analytics.util

import java.security.MessageDigest
import java.util.UUID

object CafAnalyticsUtil {
    /**
     * A new id for each run: the SHA-256, in hex, of the token, the person and a random UUID, so two
     * runs of the same person never share one.
     */
    @JvmStatic
    fun generateSessionId(mobileToken: String, personId: String): String {
        val digest = MessageDigest.getInstance("SHA-256")
            .digest("$mobileToken:$personId:${UUID.randomUUID()}".toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it) }
    }
}
