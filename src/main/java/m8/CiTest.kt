/*
 * The CI test part of an event: the id of its test execution.
 */
package m8

data class CiTest(val testExecutionId: String)
