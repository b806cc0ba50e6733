package e0

/** A transition between states; while it [isSeeking], its animations keep the values they have. */
class z0 {
    @JvmField var isSeeking: Boolean = false
}
