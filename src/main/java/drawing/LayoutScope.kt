package drawing

import transforms.Transform

/** A draw cache's scope: the context drawn on, and the draw block attached to it. */
class LayoutScope(val context: DrawContext) {
    var transform: Transform? = null
        private set

    /** Attaches the block that draws with the cached values, in place of any attached before. */
    fun attach(transform: Transform): Transform {
        this.transform = transform
        return transform
    }
}
