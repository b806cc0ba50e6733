package app.common

/** A draggable's anchors: the position of each value (NaN: no anchor). */
class Anchors(@JvmField val positions: Map<Any?, Float>) {
    fun positionOf(value: Any?): Float = positions[value] ?: Float.NaN
}
