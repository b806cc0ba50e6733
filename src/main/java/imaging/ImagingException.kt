package imaging

/** An image that cannot be read as its format says. */
class ImagingException(message: String) : Exception(message)
