package corruption

import java.io.IOException

/** Stored data that can't be read back. */
class CorruptionException(message: String, cause: Throwable? = null) : IOException(message, cause)
