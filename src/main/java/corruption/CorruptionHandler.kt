package corruption

/** Decides what replaces stored data that turned out corrupt: a value, or the exception thrown on. */
interface CorruptionHandler {
    @Throws(CorruptionException::class)
    fun handleCorruption(exception: CorruptionException): Any
}
