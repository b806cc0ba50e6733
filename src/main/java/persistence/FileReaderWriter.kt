/*
 * Lets persistence code refer to fileio.FileWriter2 as FileReaderWriter.
 */
package persistence

typealias FileReaderWriter = fileio.FileWriter2
