/*
 * Gives ThreadDump the short name c_2 for code in this package.
 */
package V6

typealias c_2 = ThreadDump
