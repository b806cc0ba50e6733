/*
 * Names the two layout axes, vertical and horizontal, as a plain enum.
 */
package gestures

enum class Orientation { Vertical, Horizontal }
