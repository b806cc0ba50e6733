/*
 * Gives logging.LogTarget the short name c_2 within package M6.
 */
package M6

typealias c_2 = logging.LogTarget
