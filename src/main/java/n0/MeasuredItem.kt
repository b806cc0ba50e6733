/*
 * Holds one integer size, fixed at construction.
 */
package n0

class MeasuredItem(val size: Int)
