/*
 * Declares an empty class with no members, parameters or state.
 */
package f1

class Registry
