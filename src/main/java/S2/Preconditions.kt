/*
 * Gives androidx.core.util.Preconditions a name in this package, S2.
 */
package S2

typealias Preconditions = androidx.core.util.Preconditions
