/*
 * Holds an error's shared type with its message; both are non-null.
 */
package io.caf.sdk.caffaceliveness.model

import io.caf.sdk.common.jvmshared.enums.CafErrorType

data class CafLivenessError(
    val type: CafErrorType,
    val message: String
)
