/*
 * START places content at offset 0, whatever its size or the space.
 */
package ui

object Alignments {
    @JvmField
    val START = HorizontalAlignment { _, _ -> 0 }
}
