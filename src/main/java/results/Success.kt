/*
 * Success wraps the value an operation gave as an Outcome.
 */
package results

data class Success(val value: Any?) : Outcome()
