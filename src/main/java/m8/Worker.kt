/*
 * A worker's timing in an event: its start and its duration.
 */
package m8

data class Worker(val duration: Long, val start: Long)
