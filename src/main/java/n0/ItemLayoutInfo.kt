/*
 * Holds a read-only list of items and an integer spacing.
 */
package n0

class ItemLayoutInfo(val items: List<Any>, val spacing: Int)
