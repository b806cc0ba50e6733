package app.common

/** An anchored draggable: its anchors, the value it rests at and the one it moves to. */
class DragState(@JvmField val dragScope: Any?, private val anchors: Anchors) {
    @JvmField var current: Any? = null
    @JvmField var target: Any? = null

    fun anchors(): Anchors = anchors

    fun setTarget(value: Any?) {
        target = value
    }

    fun setCurrent(value: Any?) {
        current = value
    }
}
