package helpers

/** Receives the value read from a data store. */
interface ReadCallback
