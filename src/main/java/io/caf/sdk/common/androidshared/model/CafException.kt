/*
 * Exception carrying an optional message, cause and nullable numeric error code.
 */
package io.caf.sdk.common.androidshared.model

data class CafException(
    override val message: String?,
    override val cause: Throwable? = null,
    val errorCode: Int? = null
) : Exception()
