/*
 * Severity of the SDK's own messages, from VERBOSE up to ERROR.
 */
package logging

enum class LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR }
