package v2

import java.io.IOException

/** The data store's file could not be read as data. */
class c_2(message: String, cause: Throwable?) : IOException(message, cause)
