package app.device2

/** The state of a snapshot taken while the recorder was running. */
open class RecorderState
