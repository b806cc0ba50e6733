/*
 * Lets code in this package use the SDK's CafHttpMethod as HttpMethod.
 */
package app.api

typealias HttpMethod = io.caf.sdk.common.http.data.model.CafHttpMethod
