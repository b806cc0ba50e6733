/*
 * The device in a log event's "_dd" part: its architecture, as parseDevice reads it.
 */
package logevents

data class Device(val architecture: String)
