/*
 * Gives logging.LogLevel the short name b_2 within package M6.
 */
package M6

typealias b_2 = logging.LogLevel
