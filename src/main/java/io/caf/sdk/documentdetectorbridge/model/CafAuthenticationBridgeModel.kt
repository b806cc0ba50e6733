/*
 * Holds the username and password used for proxy authentication.
 */
package io.caf.sdk.documentdetectorbridge.model

data class CafAuthenticationBridgeModel (

    val username: String,
    val password: String

)
