/*
 * A value naming a view by its string id; equality and hashing compare only the id.
 */
package telemetry

data class View(val id: String)
