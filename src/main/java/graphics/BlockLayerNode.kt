package graphics

/** A node placing its child in a layer set up by [layerBlock]. */
class BlockLayerNode(@JvmField var layerBlock: (LayerScope) -> Unit)
