package scrolling

/** The scroll amount an animation works towards. */
class ScrollTarget {
    @JvmField var amount = 0f
}
