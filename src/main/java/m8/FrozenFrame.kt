/*
 * Holds a frozen-frame count as one Long value in an event.
 */
package m8

data class FrozenFrame(val count: Long)
