/*
 * Makes logging.SdkLog reachable from the logs package by one name.
 */
package logs

typealias SdkLog = logging.SdkLog
