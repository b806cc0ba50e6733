/*
 * Holds HTTP header names and the default JSON content type, with UTF-8 charset, as constants.
 */
package io.caf.sdk.common.http.util

internal object CafHttpConstants {
    const val AUTHORIZATION_HEADER = "Authorization"
    const val CONTENT_TYPE_HEADER = "Content-Type"
    const val CONTENT_TYPE_DEFAULT_VALUE = "application/json; charset=UTF-8"
}
