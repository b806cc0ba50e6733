/*
 * Holds one required freeze duration as a long, compared by value.
 */
package events

data class Freeze(val duration: Long)
