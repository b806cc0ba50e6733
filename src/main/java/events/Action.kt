/*
 * Holds an action's ids as a list of strings, compared by value.
 */
package events

data class Action(val id: List<String>)
