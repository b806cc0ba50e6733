package holders

/** Holds an item's animatable value ([animatable]). */
class AnimationHolder(@JvmField val animatable: Any?)
