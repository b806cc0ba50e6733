/*
 * Keeps a layout node's children in a growable vector, beside its pass delegates.
 */
package app.node

import app.pointer.NodeVector
import app.vector.VectorList

/** A layout node with its children. */
class TreeNode(@JvmField val nodeChain: NodeChain) {
    @JvmField val delegates = NodeDelegates()
    @JvmField val children = NodeVector()

    fun childVector(): NodeVector = children

    /**
     * Copies only the first count slots, so spare array capacity is left out.
     */
    fun childList(): VectorList = VectorList((0 until children.count).map { children.content[it] })
}
