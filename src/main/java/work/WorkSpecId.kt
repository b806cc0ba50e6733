/*
 * Lets code name androidx.work's StartStopToken as work.WorkSpecId.
 */
package work

typealias WorkSpecId = androidx.work.impl.StartStopToken
