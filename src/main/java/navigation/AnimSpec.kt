package navigation

/** Enter and exit animation resources of a navigation (-1: none). */
class AnimSpec {
    @JvmField var enter = -1
    @JvmField var exit = -1
}
