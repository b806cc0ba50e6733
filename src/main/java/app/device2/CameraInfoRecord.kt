package app.device2

/** Three values of a camera's description, in the order of their keys. */
typealias CameraInfoRecord = Triple<Any?, Any?, Any?>
