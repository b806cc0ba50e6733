/*
 * Lets M6 code name logging.InternalLogger without importing its package.
 */
package M6

typealias InternalLogger = logging.InternalLogger
