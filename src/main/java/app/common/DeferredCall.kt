/*
 * Lets code in app.common name the imported SDK DeferredCall type directly.
 */
package app.common

typealias DeferredCall = com.jallelor.sdk.api.DeferredCall
