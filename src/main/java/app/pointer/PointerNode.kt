package app.pointer

/** A pointer-input node for [modifierNode]. */
class PointerNode(@JvmField val modifierNode: Any?) : NodeParent() {
    @JvmField var disposed = false

    fun dispose() {
        disposed = true
    }
}
