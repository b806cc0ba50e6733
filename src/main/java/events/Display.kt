/*
 * Holds the viewport width and height as nullable longs, compared by value.
 */
package events

data class Display(val viewportWidth: Long?, val viewportHeight: Long?)
