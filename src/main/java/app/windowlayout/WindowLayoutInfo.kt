package app.windowlayout

/**
 * Describes the display features of a window.
 */
class WindowLayoutInfo(
    /**
     * Provides access to a list of features within the window.
     */
    val displayFeatures: List<*>
) {

    override fun hashCode(): Int {
        return displayFeatures.hashCode()
    }

    override fun toString(): String {
        return displayFeatures.joinToString(", ", "WindowLayoutInfo{ DisplayFeatures[", "] }")
    }

    /**
     * Only the exact class matches, so a subclass with the same features is never equal; hashCode
     * uses the same list.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || WindowLayoutInfo::class != other::class) return false

        other as WindowLayoutInfo

        return displayFeatures == other.displayFeatures
    }
}
