/*
 * Tests whether an integer is an HTTP success status, from 200 through 299 inclusive.
 */
package io.caf.sdk.common.http.extensions

private const val MIN_SUCCESS_STATUS_CODE = 200
private const val MAX_SUCCESS_STATUS_CODE = 299
fun Int.isSuccessful() = (this in MIN_SUCCESS_STATUS_CODE..MAX_SUCCESS_STATUS_CODE)
