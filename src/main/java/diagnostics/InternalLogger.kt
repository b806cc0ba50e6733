/*
 * Lets diagnostics code name the logging package's InternalLogger directly.
 */
package diagnostics

typealias InternalLogger = logging.InternalLogger
