package properties

/** A node's properties by name; [merge] lets [other]'s values win. */
class NodeProperties(@JvmField val values: Map<String, Any?>) {
    fun merge(other: NodeProperties): NodeProperties = NodeProperties(values + other.values)
}
