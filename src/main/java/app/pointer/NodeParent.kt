package app.pointer

/** A pointer-input node's parent: its [children]; [removalStack] is reused by tree walks. */
open class NodeParent {
    @JvmField val children = NodeVector()
    @JvmField val removalStack = ArrayList<Any?>()
}
