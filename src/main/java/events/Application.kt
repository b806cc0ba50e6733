/*
 * Holds an application's required id and its nullable current locale.
 */
package events

data class Application(val id: String, val currentLocale: String?)
