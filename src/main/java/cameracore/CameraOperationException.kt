package cameracore

/** A camera operation that could not be carried out (camera closed, action cancelled). */
class CameraOperationException(message: String) : Exception(message)
