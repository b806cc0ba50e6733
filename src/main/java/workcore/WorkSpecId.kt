/*
 * Chains to work.WorkSpecId, so both names denote StartStopToken.
 */
package workcore

typealias WorkSpecId = work.WorkSpecId
