package z

// The camera service refused an access.
class CameraAccessFailure(val reason: Int, message: String?, cause: Throwable?) : Exception(message, cause)
