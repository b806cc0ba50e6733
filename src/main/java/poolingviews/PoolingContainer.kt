package poolingviews

import platform.PoolingListener

/** A view's pooling-container listeners. */
class PoolingContainer {
    @JvmField val listeners = ArrayList<PoolingListener>()
}
