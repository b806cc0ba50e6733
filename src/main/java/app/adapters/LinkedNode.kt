package app.adapters

/** One value of a linked list: its [value] and the [next] node. */
class LinkedNode {
    @JvmField
    var value: Any? = null

    @JvmField
    var next: LinkedNode? = null
}
