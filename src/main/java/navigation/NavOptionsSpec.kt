package navigation

/** A navigation's options as a builder block fills them. */
class NavOptionsSpec {
    @JvmField val builder = NavOptionsBuilder()
    @JvmField var popUpToId = -1
    @JvmField var popUpToInclusive = false
    @JvmField var popUpToSaveState = false
}
