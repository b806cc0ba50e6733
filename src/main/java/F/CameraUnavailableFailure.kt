package F

// The camera exists but cannot be reached now.
class CameraUnavailableFailure(cause: Throwable) : Exception(cause)
