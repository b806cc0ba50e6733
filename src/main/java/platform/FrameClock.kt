package platform

/** A frame clock: the [callbacks] waiting for its next frame, changed under [lock]. */
class FrameClock {
    @JvmField val lock = Any()
    @JvmField val callbacks: MutableList<FrameListener> = ArrayList()
}
