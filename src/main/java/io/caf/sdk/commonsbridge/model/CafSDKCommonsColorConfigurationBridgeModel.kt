/*
 * Optional colour strings for the bridge; every field defaults to null, and the builder copies
 * each one unchanged into CafColorConfiguration.
 */
package io.caf.sdk.commonsbridge.model

data class CafSDKCommonsColorConfigurationBridgeModel(
    val primaryColor: String? = null,
    val secondaryColor: String? = null,
    val backgroundColor: String? = null,
    val contentColor: String? = null,
    val mediumColor: String? = null,
    val dialogBackgroundColor: String? = null,
    val dialogBorderColor: String? = null
)
