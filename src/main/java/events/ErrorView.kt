/*
 * Holds a view's required id and url, plus a nullable name and referrer.
 */
package events

data class ErrorView(val id: String, val url: String, val name: String?, val referrer: String?)
