/*
 * Predicate that is true only for strings of length zero.
 */
package app.device2

object EmptyStringPredicate : (String) -> Boolean {
    override fun invoke(p1: String): Boolean = p1.isEmpty()
}
