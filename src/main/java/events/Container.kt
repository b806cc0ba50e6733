/*
 * Pairs a required container view with a required source string.
 */
package events

data class Container(val view: ContainerView, val source: String)
