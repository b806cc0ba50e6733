/*
 * Holds the TOP and BOTTOM vertical arrangements, each a distinct empty object.
 */
package layout

object Arrangements {
    @JvmField
    val TOP: VerticalArrangement = object : VerticalArrangement {}

    @JvmField
    val BOTTOM: VerticalArrangement = object : VerticalArrangement {}
}
