package node

import java.lang.ref.WeakReference

/** A weak reference to a node's session handle. */
class NodeRef(referent: Any) : WeakReference<Any>(referent)
