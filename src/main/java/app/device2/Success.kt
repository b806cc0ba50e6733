/*
 * The successful case of Outcome; OutcomeDefaults.valueOr returns its value.
 */
package app.device2

data class Success(val value: Any?) : Outcome()
