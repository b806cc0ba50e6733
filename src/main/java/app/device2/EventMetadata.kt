/*
 * Holds two labels, a count and several optional timestamps. Every property is volatile, so single
 * reads and writes are visible across threads, but a sequence of updates is not atomic. equals and
 * hashCode both use all ten properties, including flags, so reassigning any of them changes the
 * hash. toString always returns an empty string.
 */
package app.device2

class EventMetadata(
    @Volatile
    var firstLabel: String? = null,
    @Volatile
    var secondLabel: String? = null,
    @Volatile
    var count: Int?,
    @Volatile
    var startTime: Long?,
    @Volatile
    var firstSeen: Long? = null,
    @Volatile
    var lastSeen: Long? = null,
    @Volatile
    var sentAt: Long? = null,
    @Volatile
    var receivedAt: Long? = null,
    @Volatile
    var expiresAt: Long? = null,
) {
    /**
     * Starts at 0 and is not a constructor parameter, yet it still takes part in equals and
     * hashCode.
     */
    @Volatile
    var flags: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The is-check also accepts subclasses, so equality is not limited to the exact class.
        if (other !is EventMetadata) return false

        if (firstLabel != other.firstLabel) return false
        if (secondLabel != other.secondLabel) return false
        if (count != other.count) return false
        if (flags != other.flags) return false
        if (startTime != other.startTime) return false
        if (firstSeen != other.firstSeen) return false
        if (lastSeen != other.lastSeen) return false
        if (sentAt != other.sentAt) return false
        if (receivedAt != other.receivedAt) return false
        if (expiresAt != other.expiresAt) return false

        return true
    }

    /**
     * Uses the usual multiply-by-31 combination over the same properties that equals compares,
     * with null contributing 0.
     */
    override fun hashCode(): Int {
        var result = firstLabel?.hashCode() ?: 0
        result = 31 * result + (secondLabel?.hashCode() ?: 0)
        result = 31 * result + (count?.hashCode() ?: 0)
        result = 31 * result + flags
        result = 31 * result + (startTime?.hashCode() ?: 0)
        result = 31 * result + (firstSeen?.hashCode() ?: 0)
        result = 31 * result + (lastSeen?.hashCode() ?: 0)
        result = 31 * result + (sentAt?.hashCode() ?: 0)
        result = 31 * result + (receivedAt?.hashCode() ?: 0)
        result = 31 * result + (expiresAt?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = ""
}
