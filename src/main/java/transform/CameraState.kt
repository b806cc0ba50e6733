package transform

/** The camera state a transform follows. */
class CameraState
