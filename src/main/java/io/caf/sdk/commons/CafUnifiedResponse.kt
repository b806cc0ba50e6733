/*
 * Pairs a module's name with its signed response, compared by value.
 */
package io.caf.sdk.commons

data class CafUnifiedResponse(val moduleName: String, val signedResponse: String)
