/*
 * Lets M6 code name logging.LogTarget without importing its package.
 */
package M6

typealias LogTarget = logging.LogTarget
