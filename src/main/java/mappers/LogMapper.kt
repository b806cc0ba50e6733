package mappers

/** Maps a log event before it is written; null drops it. */
interface LogMapper<T> {
    fun map(event: T): T?
}
