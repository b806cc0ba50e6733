package scrolling

/** Collects scroll deltas until they are delivered. */
class ScrollAccumulator {
    @JvmField var pendingDelta: Float = 0f
}
