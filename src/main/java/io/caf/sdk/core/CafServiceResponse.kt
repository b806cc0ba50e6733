/*
 * Pairs a module's name with the signed response it returned, by value.
 */
package io.caf.sdk.core

data class CafServiceResponse(val moduleName: String, val signedResponse: String)
