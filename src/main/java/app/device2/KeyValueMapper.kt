package app.device2

/** A match's groups (the whole match, the key, the value) as an entry; fewer groups give null. */
object KeyValueMapper : (List<String>) -> KeyValueEntry? {
    override fun invoke(groups: List<String>): KeyValueEntry? =
        if (groups.size < 3) null else KeyValueEntry(groups[1], groups[2])
}
