/*
 * The failing case of Outcome, carrying the error the step reported.
 */
package app.device2

data class Failure(val error: Any?) : Outcome()
