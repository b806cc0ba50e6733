/*
 * Limits endpoint requests to four HTTP verbs; no other verb can be expressed.
 */
package io.caf.sdk.common.http.data.model

enum class CafHttpMethod {
    GET, POST, PUT, DELETE
}
