package common

/** A part (such as a camera) that could not be set up. */
class InitializationException(cause: Throwable?) : Exception(cause)
