/*
 * Holds the required test and result ids plus a nullable injected flag.
 */
package events

data class Synthetics(val testId: String, val resultId: String, val injected: Boolean?)
