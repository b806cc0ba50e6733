package runtime

/** One caller waiting for the next frame: [onFrame] gets the frame time. */
class FrameAwaiter(@JvmField val onFrame: (Long) -> Any?)
