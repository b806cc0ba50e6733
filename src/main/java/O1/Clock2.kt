/*
 * Declares two values, primary and secondary, each of any type or null.
 */
package O1

interface Clock2 {
    fun primaryValue(): Any?

    fun secondaryValue(): Any?
}
