/*
 * Wraps one required view id string in a value-compared data class.
 */
package events

data class ContainerView(val id: String)
