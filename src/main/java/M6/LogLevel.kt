/*
 * Lets M6 code name logging.LogLevel without importing its package.
 */
package M6

typealias LogLevel = logging.LogLevel
