/*
 * Optional upload settings; every property defaults to null when not supplied.
 */
package io.caf.sdk.documentdetectorbridge.model

data class CafUploadSettingsBridgeModel(
    val enable: Boolean? = null,
    val compress: Boolean? = null,
    val file: List<Int>? = null,
    val maxFile: Int? = null
)
