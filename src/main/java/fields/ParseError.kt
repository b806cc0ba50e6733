/*
 * Supplies the truncated-entry error message as a string lambda that builds it only when invoked.
 */
package fields

object ParseError {
    @JvmField
    val truncated: () -> String = { "Data store entry is truncated" }
}
