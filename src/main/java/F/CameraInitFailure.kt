package F

// The camera could not be set up.
class CameraInitFailure(cause: Throwable) : Exception(cause)
