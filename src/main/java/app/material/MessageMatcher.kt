package app.material

/** Matches queue entries (kind 1: those holding [item]). */
class MessageMatcher(@JvmField val item: QueuedMessage, @JvmField val kind: Int) : (Any?) -> Boolean {
    override fun invoke(entry: Any?): Boolean = entry == item
}
