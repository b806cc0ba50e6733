/*
 * Accepts or rejects a combination of five integer values.
 */
package app.filter

interface ValueFilter {
    fun accept(first: Int, second: Int, third: Int, fourth: Int, fifth: Int): Boolean
}
