/*
 * Holds three optional Boolean flags, each null when not given.
 */
package io.caf.sdk.documentdetectorbridge.model

data class CafSecuritySettingsBridgeModel(
    val useDevelopmentMode: Boolean? = null,
    val useAdb: Boolean? = null,
    val useDebug: Boolean? = null,
)
