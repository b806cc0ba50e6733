package locks

/** A hold released once, under [lock]. */
class ReleasableLock {
    @JvmField
    val lock = Any()

    @JvmField
    var released: Boolean = false

    fun release() {
        released = true
    }
}
