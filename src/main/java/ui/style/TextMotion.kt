/*
 * Describes text motion as a value plus an animated flag, with two shared presets.
 */
package ui.style

class TextMotion(val value: Int, val animated: Boolean) {

    companion object {
        @JvmField
        val Static = TextMotion(2, false)

        @JvmField
        val Animated = TextMotion(1, true)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextMotion) return false
        if (!sameValue(value, other.value)) return false
        return animated == other.animated
    }

    override fun hashCode(): Int = value.hashCode() * 31 + animated.hashCode()

    /**
     * The when branches compare with equals, so an equal instance created elsewhere also prints a
     * preset name; all others print Invalid.
     */
    override fun toString(): String = when (this) {
        Static -> "TextMotion.Static"
        Animated -> "TextMotion.Animated"
        else -> "Invalid"
    }
}
