package mappers

/** Changes an event before it is written; null drops it. */
interface EventMapper<T> {
    fun map(event: T): T?
}
