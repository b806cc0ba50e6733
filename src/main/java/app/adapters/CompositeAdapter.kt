package app.adapters

/** Serializes a model to text. */
interface CompositeAdapter<T> {
    fun serialize(model: T): String?
}
