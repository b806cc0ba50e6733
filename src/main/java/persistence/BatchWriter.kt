/*
 * Lets persistence code refer to fileio.FileWriter2 as BatchWriter.
 */
package persistence

typealias BatchWriter = fileio.FileWriter2
