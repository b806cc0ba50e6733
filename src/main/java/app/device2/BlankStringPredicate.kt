/*
 * Predicate that is true only for zero-length strings; whitespace-only strings give false.
 */
package app.device2

object BlankStringPredicate : (String) -> Boolean {
    override fun invoke(p1: String): Boolean = p1.isEmpty()
}
