package ui.lazy.layout

/** An item's parent data: the specs its appearance and placement animate with. */
class AnimationSpecsNode(@JvmField val appearSpec: Any?, @JvmField val placementSpec: Any?)
