package nodes

import properties.NodeProperties

/** A node whose properties a modifier sets. */
class PropertyNode {
    @JvmField var properties: NodeProperties? = null

    fun updateProperties(properties: NodeProperties) {
        this.properties = properties
    }
}
