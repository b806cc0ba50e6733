/*
 * Pairs a primary and a secondary value, either may be null.
 */
package O1

data class ValuePair(val primary: Any?, val secondary: Any?)
