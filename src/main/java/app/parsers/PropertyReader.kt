package app.parsers

/** Reads the device's properties. */
interface PropertyReader
