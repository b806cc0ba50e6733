package app.bridge2

/** Frames dropped and rendered since the last report. */
class FrameCounters(@JvmField val droppedFrames: Int, @JvmField val renderedFrames: Int)
