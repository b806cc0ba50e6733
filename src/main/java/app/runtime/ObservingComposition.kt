package app.runtime

/** A composition told of each state changed. */
interface ObservingComposition {
    fun recordModification(value: Any?)
}
