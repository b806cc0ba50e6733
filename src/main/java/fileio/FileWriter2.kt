package fileio

/** Reads and writes files. */
interface FileWriter2
