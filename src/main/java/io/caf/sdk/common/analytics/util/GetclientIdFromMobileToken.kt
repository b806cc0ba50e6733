/*
 * Reads the issuer claim from a dot-separated token by URL-safe Base64-decoding its second section
 * and parsing it as JSON.
 */
package io.caf.sdk.common.analytics.util

import java.util.Base64

private const val REGEX_DELIMITER = """\."""

private const val ISSUER_ID = "iss"

fun getClientIdFromMobileToken(mobileToken: String): String {
    // Any error, such as a token with no dot or bad Base64 or JSON, returns an empty string.
    return runCatching {
        // Split.
        val sections = mobileToken
            .split(REGEX_DELIMITER.toRegex())
            .dropLastWhile { it.isEmpty() }
            .toTypedArray()

        // Decode Body.
        val decoded = Base64
            .getUrlDecoder()
            .decode(sections[1])
            .toString(Charsets.UTF_8)
        val body = org.json.JSONObject(decoded)

        if (body.has(ISSUER_ID)) {
            body.getString(ISSUER_ID)
        } else {
            ""
        }
    }.getOrDefault("")
}
