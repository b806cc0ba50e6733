package listeners

/** The listeners registered, by key. */
class ListenerRegistry {
    @JvmField
    val keys: MutableSet<ListenerKey> = HashSet()
}
