package bytes

/** Where bytes are read from. */
interface ByteSource
