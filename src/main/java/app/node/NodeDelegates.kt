package app.node

/** A node's measure-and-place delegates. */
class NodeDelegates {
    @JvmField var passDelegate: PassDelegate? = null
}
