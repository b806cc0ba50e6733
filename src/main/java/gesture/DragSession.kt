package gesture

/** A drag in progress, driven through its [controller]. */
class DragSession(@JvmField val controller: Controller) {
    /** Turns a drag delta into the offset of its [handler]. */
    interface Controller {
        val handler: Any?
        fun toOffset(delta: Float): Float
    }
}
