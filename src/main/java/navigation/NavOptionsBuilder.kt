package navigation

/** A navigation's animations. */
class NavOptionsBuilder {
    @JvmField var enterAnim = -1
    @JvmField var exitAnim = -1
}
