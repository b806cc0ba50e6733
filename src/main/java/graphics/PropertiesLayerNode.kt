package graphics

/** A node placing its child in a layer with fixed properties, applied by [layerBlock]. */
class PropertiesLayerNode(@JvmField val layerBlock: (LayerScope) -> Unit)
