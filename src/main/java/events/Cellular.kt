/*
 * Holds a nullable cellular technology and a nullable carrier name.
 */
package events

data class Cellular(val technology: String?, val carrierName: String?)
