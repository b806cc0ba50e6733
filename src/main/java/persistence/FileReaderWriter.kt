package persistence

/** Reads and writes files. */
interface FileReaderWriter
