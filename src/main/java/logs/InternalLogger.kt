/*
 * Makes logging.InternalLogger reachable from the logs package by the same name.
 */
package logs

typealias InternalLogger = logging.InternalLogger
