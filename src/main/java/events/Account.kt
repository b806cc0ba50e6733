/*
 * Holds an account's required id and optional name, compared by value.
 */
package events

data class Account(val id: String, val name: String?)
