package saveable

/** A saveable-state registry: what it saves ([performSave]). */
interface StateRegistry {
    fun performSave(): Map<String, List<Any?>>
}
