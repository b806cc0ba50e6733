package platform

/** Told when a pooling container releases its children. */
interface PoolingListener {
    fun onRelease()
}
